/*
 * Drives a video player card from a player view model. Loading shows the progress indicator,
 * playing hides the image, and the two together decide the action button; a click on that button
 * sets loading and asks the navigator to play. LiveData changes and setViewModel set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes those bits,
 * re-reads only what they cover and updates the affected views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.ui.clicks.PlayerViewModel;
import sd.hassabo.apps.miritor.R;

public class VideoPlayerBinding extends databinding.FragmentVimeoPlayerBinding implements OnClickListener.Listener {

    /**
     * The container, card and player view ids map to slots 4, 5 and 6. Slots 0 to 3 are the bound
     * root, image, button and progress indicator.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CircularProgressIndicator mboundView1;
    public final View.OnClickListener mCallback2;
    // bit 0: viewModel.loading, bit 1: viewModel.playing, bit 2: viewModel, bit 3: initial bind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.video_player_contianer, 4);
        sViewsWithIds.put(R.id.player_card_view, 5);
        sViewsWithIds.put(R.id.exoplayer_video, 6);
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: four bound views plus the three listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two LiveData slots: 0 for loading and 1 for playing.
        super(bindingComponent, root, 2
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
        );

        mboundView1 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3];
        mboundView1.setTag(null);
        actionButton.setTag(null);
        containerLayout.setTag(null);
        imageView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The only callback, source id 1, is attached to the action button on the first pass.
        mCallback2 = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 3 is in masks 0xd, 0xe, 0xf and 8, so the first pass updates every view and
            // attaches the listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelPlaying((MutableLiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        // Only field id 0, used for LiveData value changes, marks the bit and lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlaying(MutableLiveData<Boolean> viewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PlayerViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            // Loading is set before play is requested. This shows the progress indicator and,
            // while not playing, hides the button; with no navigator, only that state change
            // happens.
            viewModel.loading.setValue(true);
            PlayerViewModel.PlayerNavigator listener = viewModel.navigator;
            if (listener != null)
                listener.play();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 3 alone is enough, because every mask includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
            setViewModel((PlayerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls in masks 0xd, 0xe and 0xf, so a new view model re-registers both
            // LiveData and refreshes the progress, image and button, but not the listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlayerViewModel viewModel = this.viewModel;
        boolean actionButtonHidden = true;
        int hiddenVisibility = 8;
        MutableLiveData<Boolean> viewModelLoading = null;
        int actionButtonVisibility = 0;
        Boolean viewModelLoadingValue;
        boolean isLoading;
        int progressVisibility;
        boolean isPlaying;
        int imageVisibility;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd is bits 0, 2 and 3: a loading change, a new view model or the first pass.
            long loadingFlags = dirtyFlags & 0xdL;
            if (loadingFlags != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingValue = null;
                }
                isLoading = safeUnbox(viewModelLoadingValue);
                if (loadingFlags != 0L) {
                    if (isLoading) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Example: loading true gives progress visibility 0 (shown); false or null gives
                // 8.
                progressVisibility = isLoading ? 0 : 8;
            } else {
                viewModelLoading = null;
                viewModelLoadingValue = null;
                progressVisibility = 0;
                isLoading = false;
            }

            // playing is re-read and re-registered on every pass that has any of bits 0 to 3, even
            // when only loading changed, because the button needs it.
            LiveData viewModelPlaying;
            if (viewModel != null) {
                viewModelPlaying = viewModel.playing;
            } else {
                viewModelPlaying = null;
            }
            updateLiveDataRegistration(1, viewModelPlaying);
            isPlaying = safeUnbox(viewModelPlaying != null ? (Boolean) viewModelPlaying.getValue() : null);
            if ((dirtyFlags & 0xeL) != 0L) {
                dirtyFlags |= isPlaying ? 128L : 64L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                if (isPlaying) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                // The image hides (8) while playing and shows (0) otherwise.
                imageVisibility = isPlaying ? 8 : 0;
            } else {
                imageVisibility = 0;
            }
        } else {
            viewModelLoadingValue = null;
            imageVisibility = 0;
            progressVisibility = 0;
            isPlaying = false;
            isLoading = false;
        }
        // when not playing, the button visibility depends on the loading state
        if ((dirtyFlags & 0x400L) != 0L) {
            // If loading was not in this pass's flags, isLoading still holds the default false, so
            // it is read again here. Example: only playing turns false while loading is true; the
            // re-read gives true and the button stays hidden.
            LiveData loadingData;
            if (viewModel != null) {
                loadingData = viewModel.loading;
            } else {
                // With no view model, this falls back to the LiveData and the value from the first
                // block, both null, so isLoading becomes false.
                loadingData = viewModelLoading;
            }
            updateLiveDataRegistration(0, loadingData);
            isLoading = safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : viewModelLoadingValue);
            if ((dirtyFlags & 0xdL) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        long buttonFlags = dirtyFlags & 0xfL;
        if (buttonFlags != 0L) {
            // actionButtonHidden starts true, so the button hides while playing; otherwise it
            // hides only while loading. Not playing and not loading is the one case that shows it.
            if (!isPlaying) {
                actionButtonHidden = isLoading;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= actionButtonHidden ? 512L : 256L;
            }
            actionButtonVisibility = !actionButtonHidden ? 0 : hiddenVisibility;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Progress visibility is applied only for loading-related bits, so a change to playing
            // alone leaves it as it is.
            this.mboundView1.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 8L) != 0L) {
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.imageView.setVisibility(imageVisibility);
        }
    }
}
