/*
 * Data binding for the video viewer layout that shows the circular progress indicator only while
 * the view model's keyState holds true. setViewModel and keyState changes set dirty bits and
 * request a rebind. executeBindings then takes and clears those bits under the lock, re-points
 * observed slot 0 at the current keyState, and sets the indicator's visibility. Every read and
 * write of mDirtyFlags is wrapped in synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import sd.hassabo.apps.miritor.R;
import videoviewer.VideoViewerViewModel;

public class VideoViewerFragmentBindingImpl extends VideoViewerFragmentBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * Dirty bits: 1 means keyState changed, 2 means the view model changed, 4 means the first
	 * pass.
	 */
	public long mDirtyFlags = -1L;
	/**
	 * The only view here with a binding expression; its visibility is the whole output of
	 * executeBindings.
	 */
	public final CircularProgressIndicator progressIndicator;

	/**
	 * Public entry point; the private constructor below receives the mapped views.
	 */
	public VideoViewerFragmentBindingImpl(final DataBindingComponent component, final View view) {
		// Three views; the slot for the video player comes from sViewsWithIds.
		this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VideoViewerFragmentBindingImpl.sViewsWithIds));
	}

	private VideoViewerFragmentBindingImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
		// One observed slot, index 0, which holds the keyState LiveData.
		super(component, view, 1, (RelativeLayout) bindings[0],
				(VideoView) bindings[2]);
		// Index 1 is the indicator, between the container at 0 and the video player at 2.
		this.progressIndicator = (CircularProgressIndicator) bindings[1];
		this.progressIndicator.setTag((Object) null);
		this.mVideoContainer.setTag((Object) null);
		view.setTag(R.id.dataBinding, (Object) this);
		// Flag 4 marks every binding as dirty for the first pass
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}
		// Schedules the first executeBindings, which hides the indicator until keyState holds
		// true.
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. Bit 4 alone is enough, because executeBindings tests the
			// whole mask 0x7.
			this.mDirtyFlags = 4L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
			setViewModel((VideoViewerViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from construction onward until a pass clears the flags, and again after any
			// setViewModel or keyState change.
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 1L;
		synchronized (this) {
			// Taking and clearing the bits in one locked step means a change arriving during the
			// pass sets fresh bits and gets its own rebind instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// Read once, so the whole pass works from one view model even if another is set meanwhile.
		final VideoViewerViewModel mViewModel = this.mViewModel;
		final long n = (dirtyFlags & 0x7L);
		// 0 is View.VISIBLE.
		int n2 = 0;
		if (n != 0L) {
			LiveData keyState = null;
			if (mViewModel != null) {
				keyState = mViewModel.keyState;
			}
			// This re-points slot 0 at the current view model's LiveData. A null value stops
			// observing.
			super.updateLiveDataRegistration(0, keyState);
			// safeUnbox turns null into false, so with no view model or no value the indicator is
			// hidden.
			final boolean z = ViewDataBinding.safeUnbox(keyState != null ? (Boolean) keyState.getValue() : null);
			if (n != 0L) {
				long n3;
				if (z) {
					n3 = 16L;
				} else {
					n3 = 8L;
				}
				dirtyFlags |= n3;
			}
			// The progress indicator is only shown while the flag is true
			if (!z) {
				// 8 is View.GONE.
				n2 = 8;
			}
		}
		// Any of bits 1, 2 or 4. For example, keyState changing to false sets bit 1, so this pass
		// reads false and calls setVisibility(8).
		if ((dirtyFlags & 0x7L) != 0L) {
			this.progressIndicator.setVisibility(n2);
		}
	}

	@Override
	public boolean onFieldChange(final int n,
			final Object o, final int n2) {
		switch (n) {
		// Slot 0 is the keyState LiveData registered in executeBindings.
		case 0:
			final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) o;
			// Only a field id of 0 marks the LiveData bit and asks for a rebind.
			if (n2 == 0) {
				synchronized (this) {
					this.mDirtyFlags |= 1L;
					return true;
				}
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public void setViewModel(final VideoViewerViewModel mViewModel) {
		// Only the reference is stored here; the LiveData is registered at the next rebind, so the
		// latest view model set before that pass is the one observed.
		this.mViewModel = mViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}
		super.notifyPropertyChanged(8);
		super.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		// This view has an id but no binding expression, so it is mapped to index 2 here.
		VideoViewerFragmentBindingImpl.sViewsWithIds.put(R.id.video_player, 2);
	}
}
