/*
 * Binds one subject card. The card shows the subject's name and a Glide-loaded thumbnail, and a
 * tap reports the subject to the view model's listener. setSubject and setViewModel store their
 * value, set a dirty bit under the object lock and request a rebind. executeBindings takes and
 * clears the bits and redraws only when the subject or first-pass bit is set. The image URL goes
 * through ServiceHost.url, so the system property there redirects thumbnails too.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.data.models.Subject;
import subject.SubjectViewModel;

public class SubjectItemBindingImpl extends SubjectItemBinding implements OnClickListener.Listener {
	/**
	 * Dirty bits: 1 means the view model changed, 2 means the subject changed, 4 means the first
	 * pass. Any nonzero value means a rebind is pending.
	 */
	public long setDirtyFlag = -1L;
	/**
	 * The card root; it is the view that takes the click listener.
	 */
	public final MaterialCardView card;
	public final View.OnClickListener mCallback4;

	public SubjectItemBindingImpl(final DataBindingComponent component,
			final View view) {
		// The layout holds three bound views, which land in bindings[0] to bindings[2].
		this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
	}

	/**
	 * 0 observed fields are passed on, which is why onFieldChange can always return false.
	 */
	private SubjectItemBindingImpl(final DataBindingComponent component,
			final View view, final Object[] bindings) {
		super(component, view, 0, (ImageView) bindings[1],
				(MaterialTextView) bindings[2]);
		this.card = (MaterialCardView) bindings[0];
		// The root is tagged with this binding, so DataBindingUtil.getBinding on the root finds
		// it.
		this.card.setTag((Object) null);
		this.mThumbnail.setTag((Object) null);
		this.mTitle.setTag((Object) null);
		view.setTag(R.id.dataBinding, (Object) this);
		// onClick ignores this id, so every click goes to the same handler.
		this.mCallback4 = new OnClickListener(this, 1);
		// Flag 4 marks every binding as dirty for the first pass
		synchronized (this) {
			this.setDirtyFlag = 4L;
		}
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero means a bit set by a setter or by invalidateAll still waits for
			// executeBindings.
			if (this.setDirtyFlag != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void _internalCallbackOnClick(int viewId, View view) {
		// Fields are read at click time, so a view model set after binding takes effect without a
		// rebind. A null subject is passed on unchanged.
		SubjectViewModel viewModel = mViewModel;
		Subject selectedSubject = mSubject;
		// A missing view model or listener drops the click.
		if (viewModel != null) {
			SubjectViewModel.Listener listener = viewModel.getListener();
			if (listener != null) {
				listener.onSubjectSelected(selectedSubject);
			}
		}
	}

	@Override
	public void executeBindings() {
		long setDirtyFlag;
		String title;
		String imagePath = null;
		synchronized (this) {
			// Read and clear under the lock, so bits a setter adds during this pass stay for the
			// next pass.
			setDirtyFlag = this.setDirtyFlag;
			this.setDirtyFlag = 0L;
		}
		Subject mSubject = this.mSubject;
		// 0x6 covers the subject bit and the first-pass bit. After setSubject alone, 2 & 6 = 2 and
		// the views redraw. After setViewModel alone, 1 & 6 = 0 and nothing redraws.
		final long subjectDirty = setDirtyFlag & 0x6L;

		// A null subject leaves imagePath and title null even when the subject bit is set.
		if (subjectDirty != 0L && mSubject != null) {
			imagePath = mSubject.getImagePath();
			title = mSubject.getName();
		} else {
			title = null;
		}

		// The listener field never changes, so it is attached only on the first pass.
		if ((setDirtyFlag & 0x4L) != 0L) {
			this.card.setOnClickListener(this.mCallback4);
		}

		if (subjectDirty != 0L) {
			ImageView imageView = this.mThumbnail;
			// Glide binds the load to the view's context, and into replaces any earlier request on
			// the same ImageView. centerCrop fills the view and cuts off the overflow.
			Glide.with(imageView.getContext())
					.load(api.ServiceHost.INSTANCE.url("https://cdn.example/Service/v1.0/Images?fileName=" + imagePath))
					.apply(new RequestOptions().centerCrop())
					.into(imageView);
			// A null title clears the text.
			TextViewBindingAdapter.setText(this.mTitle, title);
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 passes both the 0x6 mask and the 0x4 check, so the card redraws and the
			// listener is set again.
			this.setDirtyFlag = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
			setViewModel((SubjectViewModel) variable);
		} else if (sd.hassabo.apps.miritor.BR.subject == variableId) {
			setSubject((Subject) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public boolean onFieldChange(final int n,
			final Object o, final int n2) {
		// No fields are observed, so nothing can mark this binding dirty from here.
		return false;
	}

	@Override
	public void setViewModel(final SubjectViewModel mViewModel) {
		this.mViewModel = mViewModel;
		synchronized (this) {
			// Bit 1 is outside 0x6, so a new view model only matters at the next click.
			this.setDirtyFlag |= 1L;
		}
		super.notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void setSubject(final Subject mSubject) {
		this.mSubject = mSubject;
		synchronized (this) {
			this.setDirtyFlag |= 2L;
		}
		super.notifyPropertyChanged(5);
		super.requestRebind();
	}

}
