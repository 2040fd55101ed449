/*
 * Holds the views and the two model slots for a download row binding, with setResultModel and
 * setStepModel left to a subclass. The constructor stores seven of the passed views twice, under
 * two sets of final field names, so each pair of fields refers to the same view instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.download.ui.DownloadViewModel;
import app.download.ui.VideoDownload;

public abstract class ResultBindingBase extends ViewDataBinding {
    public DownloadViewModel stepModel;
    public VideoDownload resultModel;

    /**
     * The ImageView argument is kept in no field, and int i goes unchanged to ViewDataBinding.
     */
    public ResultBindingBase(Object object, View view, int i, MaterialButton materialButton,
                                MaterialButton materialButton2, TextView textView, MaterialButton materialButton3,
                                ProgressBar progressBar, MaterialButton materialButton4, ImageView imageView,
                                MaterialTextView materialTextView) {
        super(object, view, i);

        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.titleTextView = textView;
        this.retryButton = materialButton3;
        this.progressBar = progressBar;
        this.closeButton = materialButton4;
        this.detailTextView = materialTextView;
        // The row's own names for the same views (VideoDownloadItemBinding). They are what the
        // row calls them, not what each does: retryButton/resumeButton pauses, closeButton/
        // statusTextView resumes, primaryButton/cancelButton cancels, secondaryButton/pauseButton
        // deletes (see the click handler there).
        this.cancelButton = materialButton;
        this.pauseButton = materialButton2;
        this.progressTextView = textView;
        this.resumeButton = materialButton3;
        this.downloadViewProgressbar = progressBar;
        // statusTextView is typed MaterialButton because it receives the fourth button argument.
        this.statusTextView = materialButton4;
        this.videoTitle = materialTextView;
    }

    public abstract void setResultModel(VideoDownload downloadResultItem);

    public abstract void setStepModel(DownloadViewModel downloadViewModel);

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleTextView;


    public final MaterialButton retryButton;


    public final ProgressBar progressBar;


    public final MaterialButton closeButton;
    public final MaterialTextView detailTextView;

    /**
     * Each field here is the same object as one of the fields above, so a listener or text set
     * through either name changes the same view; for example, cancelButton and primaryButton are
     * one button.
     */
    public final MaterialButton cancelButton;
    public final MaterialButton pauseButton;
    public final TextView progressTextView;
    public final MaterialButton resumeButton;
    public final ProgressBar downloadViewProgressbar;
    public final MaterialButton statusTextView;
    public final MaterialTextView videoTitle;
}
