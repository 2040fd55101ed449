/*
 * Turns Android layout resource ids and view tags into data-binding objects for this app's screens
 * and list items. getDataBinder first converts a resource id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string, and only then constructs the matching binding class. LayoutTagMap
 * works in the other direction, from the same tag strings back to resource ids for getLayoutId,
 * while InnerBrLookup turns binding variable ids into their names. All three tables are static and
 * filled once when their class is initialised, and this code only reads them afterwards.
 */
package sd.hassabo.apps.miritor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AskQuestionFragmentBinding;
import app.binding.SubscribeBinding;
import app.binding.DownloadManagerBindingImpl;
import app.binding.VerifyAccountBindingImpl;
import app.binding.ExamsBindingImpl;
import app.binding.VideoDownloadItemBinding;
import app.binding.ExamChapterItemBinding;
import app.binding.ExpandableHeaderBindingImpl;
import app.binding.QuestionItemBindingImpl;
import app.binding.RevisionCardBinding;
import app.binding.SubjectItemBindingImpl;
import app.binding.VideoItemBinding;
import app.binding.VerifyCodeBinding;
import app.binding.SignUpBinding;
import app.binding.QuestionsBindingImpl;
import app.binding.RevisionBindingImpl;
import app.binding.QuestionBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.ContentDetailBinding;
import app.binding.VerifyCodeBindingImpl;
import app.binding.PhoneFormBindingImpl;
import app.binding.VerificationFormBinding;
import app.binding.VideoListFragmentBinding;
import app.binding.VideoViewerFragmentBindingImpl;
import app.binding.VideoPlayerBinding;
import app.binding.ZainConfirmSubscribeFragmentBinding;
import app.binding.OtpBinding;

/**
 * Registered with the data-binding runtime as a DataBinderMapper. Every method answers from the
 * static tables below, so an instance carries no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal codes for the 27 layouts, numbered 1 to 27 in the same order as the lookup table.
     * They must stay above zero: SparseIntArray.get returns 0 for a key it lacks, and
     * getDataBinder reads 0 as "not a layout of this mapper", so a layout given code 0 could never
     * be bound.
     */
    private static final int LAYOUT_ASKQUESTIONFRAGMENT = 1;

    private static final int LAYOUT_CHOOSESUBSCRIPTIONFRAGMENT = 2;

    private static final int LAYOUT_DOWNLOADFRAGMENT = 3;

    private static final int LAYOUT_GETSYBERLINKFRAGMENT = 4;

    private static final int LAYOUT_INTERACTIVEEXAMSFRAGMENT = 5;

    private static final int LAYOUT_ITEMDOWNLOAD = 6;

    private static final int LAYOUT_ITEMEXAMCHAPTER = 7;

    private static final int LAYOUT_ITEMEXPANDABLEHEADER = 8;

    private static final int LAYOUT_ITEMQUESTION = 9;

    private static final int LAYOUT_ITEMREVISION = 10;

    private static final int LAYOUT_ITEMSUBJECT = 11;

    private static final int LAYOUT_ITEMVIDEO = 12;

    private static final int LAYOUT_LOGINFRAGMENT = 13;

    private static final int LAYOUT_PROFILEFRAGMENT = 14;

    private static final int LAYOUT_QUESTIONSFRAGMENT = 15;

    private static final int LAYOUT_REVISIONFRAGMENT = 16;

    private static final int LAYOUT_RUNEXAMFRAGMENT = 17;

    private static final int LAYOUT_SUBJECTFRAGMENT = 18;

    private static final int LAYOUT_SUBSCIBESTATUSFRAGMENT = 19;

    private static final int LAYOUT_SUDANICONFIRMSUBSCRIBEFRAGMENT = 20;

    private static final int LAYOUT_SUDANISUBSCRIBEFRAGMENT = 21;

    private static final int LAYOUT_SYBERCONFIRMFRAGMENT = 22;

    private static final int LAYOUT_VIDEOFRAGMENT = 23;

    private static final int LAYOUT_VIDEOVIEWERFRAGMENT = 24;

    private static final int LAYOUT_VIMEOPLAYERFRAGMENT = 25;

    private static final int LAYOUT_ZAINCONFIRMSUBSCRIBEFRAGMENT = 26;

    private static final int LAYOUT_ZAINSUBSCRIBEFRAGMENT = 27;

    /**
     * Keyed by R.layout resource id and valued by the internal codes above. The initial capacity
     * of 27 equals the number of entries put below, so filling it does not grow the backing
     * arrays. The table is public and mutable, so a change made through it elsewhere would change
     * which layouts getDataBinder recognises.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

    static {
        // Each put pairs one resource id with one code. A layout needs its entry here, a case in
        // getDataBinder and a tag in LayoutTagMap: without the entry getDataBinder returns null,
        // without the case it also falls through to null, and without the tag getLayoutId returns
        // 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ask_question_fragment, LAYOUT_ASKQUESTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_subscription_fragment, LAYOUT_CHOOSESUBSCRIPTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_fragment, LAYOUT_DOWNLOADFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_syber_link_fragment, LAYOUT_GETSYBERLINKFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interactive_exams_fragment, LAYOUT_INTERACTIVEEXAMSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_chapter, LAYOUT_ITEMEXAMCHAPTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expandable_header, LAYOUT_ITEMEXPANDABLEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_revision, LAYOUT_ITEMREVISION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject, LAYOUT_ITEMSUBJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questions_fragment, LAYOUT_QUESTIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.revision_fragment, LAYOUT_REVISIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.run_exam_fragment, LAYOUT_RUNEXAMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subject_fragment, LAYOUT_SUBJECTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscibe_status_fragment, LAYOUT_SUBSCIBESTATUSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sudani_confirm_subscribe_fragment, LAYOUT_SUDANICONFIRMSUBSCRIBEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sudani_subscribe_fragment, LAYOUT_SUDANISUBSCRIBEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.syber_confirm_fragment, LAYOUT_SYBERCONFIRMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_viewer_fragment, LAYOUT_VIDEOVIEWERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vimeo_player_fragment, LAYOUT_VIMEOPLAYERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zain_confirm_subscribe_fragment, LAYOUT_ZAINCONFIRMSUBSCRIBEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zain_subscribe_fragment, LAYOUT_ZAINSUBSCRIBEFRAGMENT);
    }

    /**
     * Returns a fresh one-element list holding the androidx baseAdapters mapper, the only other
     * mapper this one declares as a dependency. The list capacity of 1 matches that single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. The result is null only when layoutId is
     * not in the lookup; for any of the 27 known layouts the method either returns a new binding
     * or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown ids yield 0 here because SparseIntArray.get defaults to 0, and that sends
        // control straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag records which layout file produced it. A known layout whose root
            // view has no tag is treated as a hard error rather than as an unknown layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every code from 1 to 27 has a case, and every case either returns or throws, so no
            // known layout reaches the null return below. Example: layoutId R.layout.item_video
            // gives code 12, which selects case LAYOUT_ITEMVIDEO; a tag equal to
            // "layout/item_video_0" then yields new VideoItemBinding(component, view).
            switch(localizedLayoutId) {
                case  LAYOUT_ASKQUESTIONFRAGMENT: {
                    // equals is called on the literal, so the check works for a tag of any type. A
                    // non-String tag or a different string fails the check, and the
                    // IllegalArgumentException below reports the tag it received.
                    if ("layout/ask_question_fragment_0".equals(tag)) {
                        return new AskQuestionFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ask_question_fragment is invalid. Received: " + tag);
                }
                // Each case fixes which class is built for its layout, and that pairing does not
                // follow the names: here choose_subscription_fragment yields SubscribeBinding.
                case  LAYOUT_CHOOSESUBSCRIPTIONFRAGMENT: {
                    if ("layout/choose_subscription_fragment_0".equals(tag)) {
                        return new SubscribeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for choose_subscription_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_DOWNLOADFRAGMENT: {
                    if ("layout/download_fragment_0".equals(tag)) {
                        return new DownloadManagerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for download_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_GETSYBERLINKFRAGMENT: {
                    if ("layout/get_syber_link_fragment_0".equals(tag)) {
                        return new VerifyAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for get_syber_link_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_INTERACTIVEEXAMSFRAGMENT: {
                    if ("layout/interactive_exams_fragment_0".equals(tag)) {
                        return new ExamsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for interactive_exams_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDOWNLOAD: {
                    if ("layout/item_download_0".equals(tag)) {
                        return new VideoDownloadItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEXAMCHAPTER: {
                    if ("layout/item_exam_chapter_0".equals(tag)) {
                        return new ExamChapterItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_exam_chapter is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEXPANDABLEHEADER: {
                    if ("layout/item_expandable_header_0".equals(tag)) {
                        return new ExpandableHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_expandable_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMQUESTION: {
                    if ("layout/item_question_0".equals(tag)) {
                        return new QuestionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREVISION: {
                    if ("layout/item_revision_0".equals(tag)) {
                        return new RevisionCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_revision is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSUBJECT: {
                    if ("layout/item_subject_0".equals(tag)) {
                        return new SubjectItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIDEO: {
                    if ("layout/item_video_0".equals(tag)) {
                        return new VideoItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
                }
                // VerifyCodeBinding here and VerifyCodeBindingImpl in the case for code 20 are
                // different classes, and each is constructed for one layout only.
                case  LAYOUT_LOGINFRAGMENT: {
                    if ("layout/login_fragment_0".equals(tag)) {
                        return new VerifyCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PROFILEFRAGMENT: {
                    if ("layout/profile_fragment_0".equals(tag)) {
                        return new SignUpBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_QUESTIONSFRAGMENT: {
                    if ("layout/questions_fragment_0".equals(tag)) {
                        return new QuestionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for questions_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REVISIONFRAGMENT: {
                    if ("layout/revision_fragment_0".equals(tag)) {
                        return new RevisionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for revision_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_RUNEXAMFRAGMENT: {
                    if ("layout/run_exam_fragment_0".equals(tag)) {
                        return new QuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for run_exam_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBJECTFRAGMENT: {
                    if ("layout/subject_fragment_0".equals(tag)) {
                        return new ListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subject_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBSCIBESTATUSFRAGMENT: {
                    if ("layout/subscibe_status_fragment_0".equals(tag)) {
                        return new ContentDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for subscibe_status_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUDANICONFIRMSUBSCRIBEFRAGMENT: {
                    if ("layout/sudani_confirm_subscribe_fragment_0".equals(tag)) {
                        return new VerifyCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sudani_confirm_subscribe_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUDANISUBSCRIBEFRAGMENT: {
                    if ("layout/sudani_subscribe_fragment_0".equals(tag)) {
                        return new PhoneFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sudani_subscribe_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SYBERCONFIRMFRAGMENT: {
                    if ("layout/syber_confirm_fragment_0".equals(tag)) {
                        return new VerificationFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for syber_confirm_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOFRAGMENT: {
                    if ("layout/video_fragment_0".equals(tag)) {
                        return new VideoListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOVIEWERFRAGMENT: {
                    if ("layout/video_viewer_fragment_0".equals(tag)) {
                        return new VideoViewerFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_viewer_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_VIMEOPLAYERFRAGMENT: {
                    if ("layout/vimeo_player_fragment_0".equals(tag)) {
                        return new VideoPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for vimeo_player_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ZAINCONFIRMSUBSCRIBEFRAGMENT: {
                    if ("layout/zain_confirm_subscribe_fragment_0".equals(tag)) {
                        return new ZainConfirmSubscribeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zain_confirm_subscribe_fragment is invalid. Received: " + tag);
                }
                // Last case, code 27. The codes run contiguously from 1, and this layout is also
                // the final entry in both lookup tables.
                case  LAYOUT_ZAINSUBSCRIBEFRAGMENT: {
                    if ("layout/zain_subscribe_fragment_0".equals(tag)) {
                        return new OtpBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zain_subscribe_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not one of the 27 resource ids registered above. Callers
        // then get null rather than an exception for layouts this mapper does not know.
        return null;
    }

    /**
     * Overload for a binding that spans several root views, with views[0] supplying the tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // As in the single-view method, a known layout whose first view has no tag throws a
        // RuntimeException.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a binding variable id to its name, for example BR.video to "video". An id not put into
     * InnerBrLookup gives null, because SparseArray.get returns null for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Nested holder class, so the JVM fills sKeys when convertBrIdToString first touches
     * InnerBrLookup, not when the outer mapper loads.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 14 equals the 14 names put below.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(14);

        static {
            // Each stored value is exactly the variable's name. BR._all is the data-binding id
            // that stands for a change to every property.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.headerTitle, "headerTitle");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.itemModel, "itemModel");
            sKeys.put(BR.otpViewModel, "otpViewModel");
            sKeys.put(BR.question, "question");
            sKeys.put(BR.registrationViewModel, "registrationViewModel");
            sKeys.put(BR.resultModel, "resultModel");
            sKeys.put(BR.revision, "revision");
            sKeys.put(BR.stepModel, "stepModel");
            sKeys.put(BR.subject, "subject");
            sKeys.put(BR.subscribeViewModel, "subscribeViewModel");
            sKeys.put(BR.video, "video");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Inverse of the tag check in getDataBinder. For example, getLayoutId("layout/item_video_0")
     * returns R.layout.item_video, which getDataBinder in turn maps to code 12.
     */
    @Override
    public int getLayoutId(String tag) {
        // 0 is the "no layout" answer for both a null tag and an unknown one.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        // The null check must come before unboxing: returning tmpVal directly would throw
        // NullPointerException for any tag missing from the map.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Public table from each root-view tag string to the R.layout id it names. The same 27 strings
     * are the literals getDataBinder compares against, so renaming a tag in one place and not the
     * other breaks one direction of the lookup.
     */
    public static class LayoutTagMap {

        /**
         * Capacity 27 for 27 entries. HashMap rounds 27 up to a table of 32 with a resize
         * threshold of 24 at the default load factor of 0.75, so the map resizes once, on the 25th
         * put.
         */
        public final static HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(27);

        static {
            layoutTags.put("layout/ask_question_fragment_0", R.layout.ask_question_fragment);
            layoutTags.put("layout/choose_subscription_fragment_0", R.layout.choose_subscription_fragment);
            layoutTags.put("layout/download_fragment_0", R.layout.download_fragment);
            layoutTags.put("layout/get_syber_link_fragment_0", R.layout.get_syber_link_fragment);
            layoutTags.put("layout/interactive_exams_fragment_0", R.layout.interactive_exams_fragment);
            layoutTags.put("layout/item_download_0", R.layout.item_download);
            layoutTags.put("layout/item_exam_chapter_0", R.layout.item_exam_chapter);
            layoutTags.put("layout/item_expandable_header_0", R.layout.item_expandable_header);
            layoutTags.put("layout/item_question_0", R.layout.item_question);
            layoutTags.put("layout/item_revision_0", R.layout.item_revision);
            layoutTags.put("layout/item_subject_0", R.layout.item_subject);
            layoutTags.put("layout/item_video_0", R.layout.item_video);
            layoutTags.put("layout/login_fragment_0", R.layout.login_fragment);
            layoutTags.put("layout/profile_fragment_0", R.layout.profile_fragment);
            layoutTags.put("layout/questions_fragment_0", R.layout.questions_fragment);
            layoutTags.put("layout/revision_fragment_0", R.layout.revision_fragment);
            layoutTags.put("layout/run_exam_fragment_0", R.layout.run_exam_fragment);
            layoutTags.put("layout/subject_fragment_0", R.layout.subject_fragment);
            layoutTags.put("layout/subscibe_status_fragment_0", R.layout.subscibe_status_fragment);
            layoutTags.put("layout/sudani_confirm_subscribe_fragment_0", R.layout.sudani_confirm_subscribe_fragment);
            layoutTags.put("layout/sudani_subscribe_fragment_0", R.layout.sudani_subscribe_fragment);
            layoutTags.put("layout/syber_confirm_fragment_0", R.layout.syber_confirm_fragment);
            layoutTags.put("layout/video_fragment_0", R.layout.video_fragment);
            layoutTags.put("layout/video_viewer_fragment_0", R.layout.video_viewer_fragment);
            layoutTags.put("layout/vimeo_player_fragment_0", R.layout.vimeo_player_fragment);
            layoutTags.put("layout/zain_confirm_subscribe_fragment_0", R.layout.zain_confirm_subscribe_fragment);
            layoutTags.put("layout/zain_subscribe_fragment_0", R.layout.zain_subscribe_fragment);
        }
    }
}
