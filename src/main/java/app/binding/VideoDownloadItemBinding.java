/*
 * Binds one row of a download list. The bound VideoDownload supplies the title, progress and Fetch
 * status that set the title, progress bar, progress text and the visibility of the buttons and
 * container. DownloadViewModel supplies the downloader the buttons act on. setStepModel and
 * setResultModel set dirty bits 1 and 2 and request a rebind, and bit 4 means a full refresh.
 * Clicks reach _internalCallbackOnClick by callback id and call pause, resume, cancel or delete on
 * the downloader's fetch instance for the item's downloadId.
 */
package app.binding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import download.DownloadManager;
import app.download.ui.DownloadViewModel;
import app.download.ui.VideoDownload;
import com.tonyodev.fetch2.Status;
import app.ui.DownloadStatus;
import download.DeleteFileCallback;
import sd.hassabo.apps.miritor.R;

public class VideoDownloadItemBinding extends ResultBindingBase implements OnClickListener.Listener {
    public final LinearLayout container;
    public long mDirtyFlags;
    /**
     * The four listeners carry callback ids 4, 2, 3 and 1, and executeBindings attaches them to
     * pauseButton, statusTextView, cancelButton and resumeButton respectively.
     */
    public final View.OnClickListener mboundView1;
    public final View.OnClickListener mboundView2;
    public final View.OnClickListener mboundView3;
    public final View.OnClickListener mboundView4;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_image, 9);
    }

    public VideoDownloadItemBinding(DataBindingComponent bindingComponent, View root) {
        // Uses ten slots: index 9 is the video image found by id, and 0 to 8 are the views the
        // layout tags for binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private VideoDownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[7], (MaterialButton) bindings[8], (TextView) bindings[3], (MaterialButton) bindings[5], (ProgressBar) bindings[2], (MaterialButton) bindings[6], (ImageView) bindings[9], (MaterialTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.pauseButton.setTag(null);
        this.progressTextView.setTag(null);
        // The root card only has its binding tag cleared and is not kept in a field.
        MaterialCardView materialcardview = (MaterialCardView) bindings[0];
        materialcardview.setTag(null);
        this.container = (LinearLayout) bindings[4];
        this.container.setTag(null);
        this.resumeButton.setTag(null);
        this.downloadViewProgressbar.setTag(null);
        this.statusTextView.setTag(null);
        this.videoTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mboundView1 = new OnClickListener(this, 4);
        this.mboundView2 = new OnClickListener(this, 2);
        this.mboundView3 = new OnClickListener(this, 3);
        this.mboundView4 = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 4 is the full-refresh bit, so the first pass attaches all four click listeners
            // and writes every view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.binding.ResultBindingBase
    public void setStepModel(DownloadViewModel stepModel) {
        this.stepModel = stepModel;
        synchronized (this) {
            // Bit 1 alone matches neither view mask (4 or 6), so a new step model only changes
            // what later clicks act on.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override // app.binding.ResultBindingBase
    public void setResultModel(VideoDownload resultModel) {
        this.resultModel = resultModel;
        synchronized (this) {
            // Bit 2 falls within mask 6, so the next pass recomputes every status-driven view from
            // the new item.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        Status completedStatus = Status.COMPLETED;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VideoDownload resultModel = this.resultModel;
        // 6 = result model (2) or full refresh (4).
        long j = dirtyFlags & 6L;
        Status status = null;
        String titleText;
        int progress;
        boolean isPaused;
        int completedVisibility;
        int cancelledVisibility;
        int downloadingVisibility;
        if (j != 0L) {
            if (resultModel != null) {
                titleText = resultModel.title;
                progress = resultModel.progress;
                status = resultModel.status;
            } else {
                titleText = null;
                // With no item bound, status stays null, so none of the four status checks below
                // is true.
                progress = 0;
            }
            boolean isCompleted = status == completedStatus;
            boolean isCancelled = status == Status.CANCELLED;
            isPaused = status == Status.PAUSED;
            boolean isDownloading = status == Status.DOWNLOADING;
            if (j != 0L) {
                dirtyFlags |= isCompleted ? 16L : 8L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isCancelled ? 1024L : 512L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isPaused ? 4096L : 2048L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isDownloading ? 256L : 128L;
            }
            // Visibility is 0 (VISIBLE) or 8 (GONE): a completed item hides the container and
            // progress bar, a cancelled one hides cancelButton, and resumeButton is shown only
            // while the status is DOWNLOADING.
            completedVisibility = isCompleted ? 8 : 0;
            cancelledVisibility = isCancelled ? 8 : 0;
            downloadingVisibility = isDownloading ? 0 : 8;
        } else {
            downloadingVisibility = 0;
            completedVisibility = 0;
            cancelledVisibility = 0;
            isPaused = false;
            progress = 0;
            titleText = null;
        }
        // The failed check only runs when the "not paused" flag (2048) was set above
        boolean pausedOrFailed = (dirtyFlags & 2048L) != 0L && status == Status.FAILED;
        long j2 = dirtyFlags & 6L;
        int pausedOrFailedVisibility;
        if (j2 != 0L) {
            // A PAUSED status never sets bit 2048, so it is folded in here. For example, PAUSED
            // gives true through isPaused and FAILED gives true through the check above.
            // DOWNLOADING or a null status gives false, so statusTextView gets 8 (GONE).
            if (isPaused) {
                pausedOrFailed = true;
            }
            if (j2 != 0L) {
                dirtyFlags |= pausedOrFailed ? 64L : 32L;
            }
            pausedOrFailedVisibility = pausedOrFailed ? 0 : 8;
        } else {
            pausedOrFailedVisibility = 0;
        }
        // The four listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 4L) != 0L) {
            this.cancelButton.setOnClickListener(this.mboundView3);
            this.pauseButton.setOnClickListener(this.mboundView1);
            this.resumeButton.setOnClickListener(this.mboundView4);
            this.statusTextView.setOnClickListener(this.mboundView2);
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.cancelButton.setVisibility(cancelledVisibility);
            TextView view = this.progressTextView;
            // The text comes from the DownloadState mapped from the status. A COMPLETED status
            // wins before the state is consulted; with no item bound the state is None.
            DownloadStatus state = status != null ? DownloadStatus.valueOf(status) : DownloadStatus.None;
            int itemProgress = progress;
            boolean itemCompleted = status == completedStatus;
            // text starts as the same literal used for COMPLETED, so the Completed case below
            // leaves it unchanged.
            String text = "\u062a\u0645 \u0627\u0644\u062a\u062d\u0645\u064a\u0644";
            if (itemCompleted) {
                view.setText("\u062a\u0645 \u0627\u0644\u062a\u062d\u0645\u064a\u0644");
            } else if (!itemCompleted && state == DownloadStatus.None) {
                view.setText("\u0644\u0645 \u064a\u062a\u0645 \u0627\u0644\u062a\u062d\u0645\u064a\u0644");
            } else {
                switch (state) {
                    case Started:
                        text = "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644";
                        break;
                    case Cancelled:
                    case Removed:
                    case Deleted:
                        text = "\u062a\u0645 \u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u0639\u0645\u0644\u064a\u0629";
                        break;
                    case Completed:
                        break;
                    case Progress:
                        // Appends the item's progress value and a percent sign, so a progress of
                        // 42 ends the text with "42 %".
                        text = "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644 " + itemProgress + " %";
                        break;
                    case WaitingNetwork:
                        text = "\u0644\u0627\u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644";
                        break;
                    case Failed:
                        text = "\u062e\u0637\u0623 \u0627\u062b\u0646\u0627\u0621 \u0627\u0644\u062a\u062d\u0645\u064a\u0644";
                        break;
                    case Downloading:
                        text = "\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644 rr";
                        break;
                    // Any DownloadStatus value not listed falls back to a fixed default string.
                    default:
                        text = "\u0642\u064a\u062f \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631";
                        break;
                }
                view.setText(text);
            }
            this.container.setVisibility(completedVisibility);
            this.resumeButton.setVisibility(downloadingVisibility);
            // The progress bar receives the raw progress value, which is 0 when no item is bound.
            this.downloadViewProgressbar.setProgress(progress);
            this.downloadViewProgressbar.setVisibility(completedVisibility);
            this.statusTextView.setVisibility(pausedOrFailedVisibility);
            TextViewBindingAdapter.setText(this.videoTitle, titleText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Accepts stepModel and resultModel by their BR ids and returns false for any other id, so the
     * caller can tell the variable was not used here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (sd.hassabo.apps.miritor.BR.stepModel == variableId) {
            setStepModel((DownloadViewModel) variable);
        } else if (sd.hassabo.apps.miritor.BR.resultModel == variableId) {
            setResultModel((VideoDownload) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered (super gets 0), so only the two setters and
     * invalidateAll schedule rebinds.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The type is the callback id given to each listener in the constructor. Each case reads
     * stepModel and resultModel at click time and does nothing unless both are non-null.
     */
    @Override // app.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int type, View view) {
        switch (type) {
            case 1: {
                DownloadViewModel downloadViewModel = this.stepModel;
                VideoDownload videoDownload = this.resultModel;
                boolean bl = downloadViewModel != null;
                if (bl && videoDownload != null) {
                    int downloadId = videoDownload.downloadId;
                    // Id 1 comes from resumeButton and pauses the download with this downloadId.
                    downloadViewModel.downloader.fetch.pause(downloadId);
                }
                return;
            }
            case 2: {
                DownloadViewModel downloadViewModel = this.stepModel;
                VideoDownload videoDownload = this.resultModel;
                boolean bl = downloadViewModel != null;
                if (bl && videoDownload != null) {
                    int downloadId = videoDownload.downloadId;
                    // Id 2 comes from statusTextView and resumes the download with this
                    // downloadId.
                    downloadViewModel.downloader.fetch.resume(downloadId);
                }
                return;
            }
            case 3: {
                DownloadViewModel downloadViewModel = this.stepModel;
                VideoDownload videoDownload = this.resultModel;
                boolean bl = downloadViewModel != null;
                if (bl && videoDownload != null) {
                    int downloadId = videoDownload.downloadId;
                    // Id 3 comes from cancelButton and cancels the download with this downloadId.
                    downloadViewModel.downloader.fetch.cancel(downloadId);
                }
                return;
            }
            case 4: {
                DownloadViewModel downloadViewModel = this.stepModel;
                VideoDownload videoDownload = this.resultModel;
                boolean bl2 = downloadViewModel != null;
                if (bl2 && videoDownload != null) {
                    // Id 4 comes from pauseButton: it logs savePath, then deletes the download
                    // with this downloadId, passing a DeleteFileCallback built from that path and
                    // the value 9, and null as the third argument.
                    int downloadId = videoDownload.downloadId;
                    String path = videoDownload.savePath;
                    DownloadManager downloader = downloadViewModel.downloader;
                    Log.d("DevLog", path);
                    downloader.fetch.delete(downloadId, new DeleteFileCallback(path, 9), null);
                }
                return;
            }
        }
    }
}
