/*
 * Subclass of ContentActivity that wires in the helpers, intent extras, saved camera state and
 * views, and moves many inherited methods onto the main thread or a background executor. onCreate
 * installs this activity's view notifier and calls init_, which fetches the helper instances, sets
 * fullscreen, reads the extras and restores two camera fields. Only then does super.onCreate run,
 * and the following setContentView fires onViewChanged, which binds the views and the title bar
 * fragment and then calls setupBase and initMain. Most remaining overrides wrap the super call in
 * a UiThreadExecutor runnable or a BackgroundExecutor task. IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads.
 */
package com.application.xeropan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.application.xeropan.android.XeropanApplication_;
import com.application.xeropan.classroom.net.ClassRoomChatWebServerService_;
import com.application.xeropan.classroom.net.ClassRoomWebServerService_;
import com.application.xeropan.core.ResourceManager_;
import com.application.xeropan.core.XAudioManager_;
import com.application.xeropan.dkt.SessionManager_;
import com.application.xeropan.fragments.TitleBar;
import com.application.xeropan.interfaces.ContentController;
import com.application.xeropan.models.dto.ExpressionCategoryDTO;
import com.application.xeropan.models.dto.FriendDTO;
import com.application.xeropan.models.dto.LessonDTO;
import com.application.xeropan.models.dto.NotificationDTO;
import com.application.xeropan.models.dto.OptionsDTO;
import com.application.xeropan.models.dto.ProfileDTO;
import com.application.xeropan.models.enums.LessonType;
import com.application.xeropan.models.responses.LessonResultResponse;
import com.application.xeropan.models.tests.LessonResult;
import com.application.xeropan.modules.LessonManager_;
import com.application.xeropan.modules.tooltip.TooltipManager_;
import com.application.xeropan.net.AnalyticsManager_;
import com.application.xeropan.net.WebServerService_;
import com.application.xeropan.tests.TestMotivationController_;
import com.application.xeropan.tests.TestViewPager;
import com.application.xeropan.tests.TestVolumeHelper_;
import com.application.xeropan.utils.ErrorDialogHelper_;
import com.application.xeropan.utils.NotificationHelper_;
import com.application.xeropan.utils.ToastHelper_;
import com.application.xeropan.utils.UserActionManager_;
import com.application.xeropan.views.LoadingIconView;
import com.application.xeropan.views.ProgressBar.ContentProgressBarView;
import com.application.xeropan.views.PulseLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Final activity that launches in place of ContentActivity; it registers itself as its own
 * OnViewChangedListener, so view binding goes through its own internalFindViewById.
 */
public final class ContentActivity_
    extends ContentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent extra keys shared by the reading side (injectExtras_) and the writing side
     * (IntentBuilder_ setters); a key changed on only one side leaves the matching field at its
     * default, because injectExtras_ assigns only when containsKey matches.
     */
    public final static String NOTIFICATION_ID_FROM_PUSH_EXTRA = "notificationIdFromPush";
    public final static String NOTCH_HEIGHT_EXTRA = "notchHeight";
    public final static String PUSH_NOTIFICATION_ID_EXTRA = "notification_id_key";
    public final static String CHAT_PUSH_ID_EXTRA = "chat_push_id_key";
    public final static String SAMPLE_LESSON_LANGUAGE_CODE_EXTRA = "sampleLessonLanguageCode";
    public final static String SAMPLE_LESSON_ID_EXTRA = "sampleLessonId";
    public final static String TITLE_EXTRA = "title";
    public final static String ID_EXTRA = "id";
    public final static String START_FROM_CONTENT_START_EXTRA = "startFromContentStart";
    public final static String PLACEMENT_TEST_EXTRA = "placementTest";
    public final static String ISLAND_ID_EXTRA = "islandId";
    public final static String THEMATIC_ID_EXTRA = "thematicId";
    public final static String SHOW_CLASS_MATES_RESULTS_EXTRA = "showClassMatesResults";
    public final static String CLASS_CODE_EXTRA = "classCode";
    public final static String LESSON_EXTRA = "lesson";
    public final static String LESSON_TYPE_EXTRA = "lessonType";
    public final static String UNKNOWN_EXPRESSION_EXERCISE_EXTRA = "unknownExpressionExercise";
    public final static String ASSIGNMENT_ID_EXTRA = "assignmentId";
    public final static String EXPRESSION_CATEGORY_EXTRA = "expressionCategory";
    /**
     * Per-activity notifier that every setContentView overload fires, which leads to onViewChanged
     * for the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Launch entry points; the two Fragment overloads let startForResult deliver the result to
     * that fragment instead of to the hosting activity.
     */
    public static ContentActivity_.IntentBuilder_ intent(Context context) {
        return new ContentActivity_.IntentBuilder_(context);
    }

    public static ContentActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ContentActivity_.IntentBuilder_(supportFragment);
    }

    public static ContentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ContentActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that registerOnViewChangedListener in init_ lands on
        // onViewChangedNotifier_; the previous one is put back after super.onCreate, so
        // registrations made after that go to whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the helper fields and extras are already set when
        // ContentActivity's own onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier has been put back by now, but layout binding still happens because
        // setContentView calls onViewChangedNotifier_ directly and this activity is already
        // registered there.
        setContentView(R.layout.content_layout);
    }

    /**
     * Order inside matters: the listener registration comes first so the later setContentView
     * finds it, and each helper is obtained through getInstance_ with this activity as context
     * before any extras or views are touched.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = XeropanApplication_.getInstance();
        notificationHelper = NotificationHelper_.getInstance_(this);
        userActionManager = UserActionManager_.getInstance_(this);
        audioManager = XAudioManager_.getInstance_(this);
        webServerService = WebServerService_.getInstance_(this);
        classRoomWebServerService = ClassRoomWebServerService_.getInstance_(this);
        classRoomChatService = ClassRoomChatWebServerService_.getInstance_(this);
        errorDialogHelper = ErrorDialogHelper_.getInstance_(this);
        sessionManager = SessionManager_.getInstance_(this);
        testVolumeHelper = TestVolumeHelper_.getInstance_(this);
        resourceManager = ResourceManager_.getInstance_(this);
        lessonManager = LessonManager_.getInstance_(this);
        analyticsManager = AnalyticsManager_.getInstance_(this);
        tooltipManager = TooltipManager_.getInstance_(this);
        testMotivationController = TestMotivationController_.getInstance_(this);
        toastHelper = ToastHelper_.getInstance_(this);
        // Set here, before any content view exists, so the whole activity draws without the status
        // bar from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Extras are read before saved state is restored; the two touch different fields, so
        // neither overwrites the other.
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * Each field is assigned only when its key is present, so an absent key leaves the field at
     * its current value, and with no extras bundle nothing changes. Also called from setIntent,
     * where a new intent overwrites only the fields whose keys it carries and fields from the
     * earlier intent stay.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(NOTIFICATION_ID_FROM_PUSH_EXTRA)) {
                notificationIdFromPush = ((int) extras_.getInt(NOTIFICATION_ID_FROM_PUSH_EXTRA));
            }
            if (extras_.containsKey(NOTCH_HEIGHT_EXTRA)) {
                notchHeight = ((int) extras_.getInt(NOTCH_HEIGHT_EXTRA));
            }
            if (extras_.containsKey(PUSH_NOTIFICATION_ID_EXTRA)) {
                pushNotificationId = ((int) extras_.getInt(PUSH_NOTIFICATION_ID_EXTRA));
            }
            if (extras_.containsKey(CHAT_PUSH_ID_EXTRA)) {
                chatPushId = ((int) extras_.getInt(CHAT_PUSH_ID_EXTRA));
            }
            if (extras_.containsKey(SAMPLE_LESSON_LANGUAGE_CODE_EXTRA)) {
                sampleLessonLanguageCode = ((String) extras_.getString(SAMPLE_LESSON_LANGUAGE_CODE_EXTRA));
            }
            if (extras_.containsKey(SAMPLE_LESSON_ID_EXTRA)) {
                sampleLessonId = ((int) extras_.getInt(SAMPLE_LESSON_ID_EXTRA));
            }
            if (extras_.containsKey(LESSON_EXTRA)) {
                // Serializable extras are cast directly; a value of another type stored under the
                // same key throws ClassCastException here during creation.
                lesson = ((LessonDTO) extras_.getSerializable(LESSON_EXTRA));
            }
            if (extras_.containsKey(LESSON_TYPE_EXTRA)) {
                lessonType = ((LessonType) extras_.getSerializable(LESSON_TYPE_EXTRA));
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = ((String) extras_.getString(TITLE_EXTRA));
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = ((int) extras_.getInt(ID_EXTRA));
            }
            if (extras_.containsKey(ISLAND_ID_EXTRA)) {
                // Read as a boxed Integer through getSerializable, matching the Integer parameter
                // of the builder's islandId setter, rather than with getInt like the other numeric
                // ids.
                islandId = ((Integer) extras_.getSerializable(ISLAND_ID_EXTRA));
            }
            if (extras_.containsKey(START_FROM_CONTENT_START_EXTRA)) {
                // getBoolean is only reached when the key exists, so false from an absent key
                // never overwrites a field default.
                startFromContentStart = extras_.getBoolean(START_FROM_CONTENT_START_EXTRA);
            }
            if (extras_.containsKey(PLACEMENT_TEST_EXTRA)) {
                placementTest = extras_.getBoolean(PLACEMENT_TEST_EXTRA);
            }
            if (extras_.containsKey(ASSIGNMENT_ID_EXTRA)) {
                assignmentId = ((String) extras_.getString(ASSIGNMENT_ID_EXTRA));
            }
            if (extras_.containsKey(SHOW_CLASS_MATES_RESULTS_EXTRA)) {
                showClassMatesResults = extras_.getBoolean(SHOW_CLASS_MATES_RESULTS_EXTRA);
            }
            if (extras_.containsKey(CLASS_CODE_EXTRA)) {
                classCode = ((String) extras_.getString(CLASS_CODE_EXTRA));
            }
            if (extras_.containsKey(UNKNOWN_EXPRESSION_EXERCISE_EXTRA)) {
                unknownExpressionExercise = extras_.getBoolean(UNKNOWN_EXPRESSION_EXERCISE_EXTRA);
            }
            if (extras_.containsKey(EXPRESSION_CATEGORY_EXTRA)) {
                expressionCategory = ((ExpressionCategoryDTO) extras_.getSerializable(EXPRESSION_CATEGORY_EXTRA));
            }
            if (extras_.containsKey(THEMATIC_ID_EXTRA)) {
                thematicId = ((int) extras_.getInt(THEMATIC_ID_EXTRA));
            }
        }
    }

    /**
     * Unchecked generic cast: a view of the wrong type only fails at the caller's cast in
     * onViewChanged, and an id missing from the layout yields null.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    /**
     * Every setContentView overload notifies after the super call, so calling any of them again
     * rebinds all view fields and reruns setupBase and initMain.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras so fields follow the newer intent; views are not rebound and saved state is
     * not touched.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The bundle is null on first creation, so both camera fields keep their defaults; the keys
     * must stay identical to those written in onSaveInstanceState.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Absent keys give false and null here, the same as a fresh start.
        cameraLaunched = savedInstanceState.getBoolean("cameraLaunched");
        currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
    }

    /**
     * Only the camera flag and photo path are saved, so a capture in progress survives recreation;
     * the other fields come back from the intent extras through init_.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("cameraLaunched", cameraLaunched);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Runs after the layout is set; all fields are assigned before setupBase and initMain, so
     * those two can rely on them being bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        shopContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.shopContainer));
        main = ((RelativeLayout) hasViews.internalFindViewById(R.id.main));
        contentProgressBar = ((ContentProgressBarView) hasViews.internalFindViewById(R.id.contentProgressBar));
        pager = ((TestViewPager) hasViews.internalFindViewById(R.id.pager));
        loadingIcon = ((LoadingIconView) hasViews.internalFindViewById(R.id.loadingIcon));
        titleBarContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.titleBarContainer));
        // The title bar is a support Fragment in the layout, so it is found through the support
        // fragment manager rather than as a view.
        titleBar = ((TitleBar) findSupportFragmentById(R.id.titleBar));
        setupBase();
        initMain();
    }

    private Fragment findSupportFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Hands the super call to the main thread; the caller returns without waiting for it, so any
     * result arrives through the callback.
     */
    @Override
    protected void getLanguageProfile(final com.application.xeropan.BaseContentActivity.BaseContentLanguageProfileManager callback, final String lessonContentLanguageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.getLanguageProfile(callback, lessonContentLanguageId);
            }

        }, 0);
    }

    @Override
    public void checkNotifications() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.checkNotifications();
            }

        }, 0);
    }

    /**
     * Adapter setup touches the pager, so it is forced onto the main thread even when a background
     * task, such as fetchData, triggers it.
     */
    @Override
    public void setAdapter(final LessonDTO lesson) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.setAdapter(lesson);
            }

        }, 0);
    }

    @Override
    protected void showResult(final LessonResultResponse lessonResultResponse) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showResult(lessonResultResponse);
            }

        }, 0);
    }

    /**
     * Runs the super call on a BackgroundExecutor thread; any Throwable is passed to the default
     * uncaught exception handler, so a failure reaches the app-wide handler instead of dying
     * silently on the executor thread.
     */
    @Override
    protected void getOpenAssignments(final LessonResultResponse lessonResultResponse) {
        final BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.getOpenAssignments(lessonResultResponse);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        };
        BackgroundExecutor.execute(task_);
    }

    /**
     * Background task like getOpenAssignments; the result only reaches the caller through the
     * Retrofit callback, since this method returns before the work starts.
     */
    @Override
    public void endTutorial(final Callback<ProfileDTO> callback) {
        final BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.endTutorial(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        };
        BackgroundExecutor.execute(task_);
    }

    /**
     * Both setOption overloads, for an int and for a String value, follow the same background
     * pattern and report only through the callback.
     */
    @Override
    public void setOption(final String optionName, final int optionValue, final Callback<OptionsDTO> callback) {
        final BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.setOption(optionName, optionValue, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        };
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void setOption(final String optionName, final String optionValue, final Callback<OptionsDTO> callback) {
        final BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.setOption(optionName, optionValue, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        };
        BackgroundExecutor.execute(task_);
    }

    /**
     * Data loading runs off the main thread; work that has to touch views goes back through the
     * main-thread wrappers below, such as setAdapter and showContent.
     */
    @Override
    void fetchData() {
        final BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.fetchData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        };
        BackgroundExecutor.execute(task_);
    }

    /**
     * Main-thread wrapper, so finishing can be requested from background work without touching
     * views off the main thread.
     */
    @Override
    public void finishOnUI(final ContentController.FinishType finishType, final LessonDTO lesson) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.finishOnUI(finishType, lesson);
            }

        }, 0);
    }

    @Override
    public void next() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.next();
            }

        }, 0);
    }

    /**
     * The loading show and hide overloads all post to the main thread, so a show and a hide issued
     * in that order from any thread reach the super methods in that order.
     */
    @Override
    public void showFullScreenLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showFullScreenLoading();
            }

        }, 0);
    }

    @Override
    public void hideFullScreenLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.hideFullScreenLoading();
            }

        }, 0);
    }

    @Override
    public void hideXLoading(final PulseLoadingView.DoneCallback callback, final boolean withAnimation) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.hideXLoading(callback, withAnimation);
            }

        }, 0);
    }

    @Override
    public void showFullScreenLoading(final int duration, final float valueTo) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showFullScreenLoading(duration, valueTo);
            }

        }, 0);
    }

    @Override
    public void hideFullScreenLoading(final PulseLoadingView.DoneCallback callback, final boolean withAnimation) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.hideFullScreenLoading(callback, withAnimation);
            }

        }, 0);
    }

    @Override
    public void showNotification(final NotificationDTO notification) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showNotification(notification);
            }

        }, 0);
    }

    @Override
    public void fetchPushMessages(final ArrayList<Integer> pushIds) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.fetchPushMessages(pushIds);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Shows on the main thread whatever fetchPushMessages gathered in the background.
     */
    @Override
    public void showPushes() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showPushes();
            }

        }, 0);
    }

    @Override
    protected void showShopScreen() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showShopScreen();
            }

        }, 0);
    }

    /**
     * Lets network failure paths report errors from any thread, while the super handler runs on
     * the main thread.
     */
    @Override
    void handleError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.handleError(error);
            }

        }, 0);
    }

    @Override
    void showEvaluateFragment(final LessonResult lessonResult, final LessonResultResponse data, final List<FriendDTO> rivals) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showEvaluateFragment(lessonResult, data, rivals);
            }

        }, 0);
    }

    /**
     * Background variant of the language profile work; compare getLanguageProfile above, which
     * runs on the main thread.
     */
    @Override
    protected void updateLanguageProfile(final com.application.xeropan.BaseContentActivity.BaseContentLanguageProfileManager callback) {
        final BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContentActivity_.super.updateLanguageProfile(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        };
        BackgroundExecutor.execute(task_);
    }

    @Override
    protected void retryTest() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.retryTest();
            }

        }, 0);
    }

    /**
     * The toggle state is captured and applied on the main thread.
     */
    @Override
    void setupAudioToggle(final boolean isOn) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.setupAudioToggle(isOn);
            }

        }, 0);
    }

    @Override
    public void showDktRedirectScreen() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showDktRedirectScreen();
            }

        }, 0);
    }

    /**
     * Main-thread wrapper for showing the loaded content, callable from the background fetch.
     */
    @Override
    void showContent() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.showContent();
            }

        }, 0);
    }

    /**
     * Same as handleError, but for evaluation failures.
     */
    @Override
    void handleEvaluateError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContentActivity_.super.handleEvaluateError(error);
            }

        }, 0);
    }

    /**
     * Holds at most one fragment, either support or platform; it is set only by the matching
     * constructor and decides where startForResult sends the launch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContentActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ContentActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(), so the fragment has to be attached to an
         * activity when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ContentActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ContentActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Chooses a launcher in priority order: support fragment, then platform fragment, then an
         * Activity context through ActivityCompat. Any other context falls back to a plain
         * startActivity, so requestCode is dropped there and no result comes back. The support
         * fragment branch passes no options bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores a value under the key injectExtras_ reads and returns this builder
         * for chaining. The value types must match the getters: int and boolean through getInt and
         * getBoolean, Strings through getString, and the DTOs, the enum and islandId through
         * getSerializable. For example, intent(ctx).lesson(l).lessonType(t) puts two extras, and
         * on launch only lesson and lessonType are assigned.
         */
        public ContentActivity_.IntentBuilder_ notificationIdFromPush(int notificationIdFromPush) {
            return ((ContentActivity_.IntentBuilder_) super.extra(NOTIFICATION_ID_FROM_PUSH_EXTRA, notificationIdFromPush));
        }

        public ContentActivity_.IntentBuilder_ notchHeight(int notchHeight) {
            return ((ContentActivity_.IntentBuilder_) super.extra(NOTCH_HEIGHT_EXTRA, notchHeight));
        }

        public ContentActivity_.IntentBuilder_ pushNotificationId(int pushNotificationId) {
            return ((ContentActivity_.IntentBuilder_) super.extra(PUSH_NOTIFICATION_ID_EXTRA, pushNotificationId));
        }

        public ContentActivity_.IntentBuilder_ chatPushId(int chatPushId) {
            return ((ContentActivity_.IntentBuilder_) super.extra(CHAT_PUSH_ID_EXTRA, chatPushId));
        }

        public ContentActivity_.IntentBuilder_ sampleLessonLanguageCode(String sampleLessonLanguageCode) {
            return ((ContentActivity_.IntentBuilder_) super.extra(SAMPLE_LESSON_LANGUAGE_CODE_EXTRA, sampleLessonLanguageCode));
        }

        public ContentActivity_.IntentBuilder_ sampleLessonId(int sampleLessonId) {
            return ((ContentActivity_.IntentBuilder_) super.extra(SAMPLE_LESSON_ID_EXTRA, sampleLessonId));
        }

        public ContentActivity_.IntentBuilder_ lesson(LessonDTO lesson) {
            return ((ContentActivity_.IntentBuilder_) super.extra(LESSON_EXTRA, lesson));
        }

        public ContentActivity_.IntentBuilder_ lessonType(LessonType lessonType) {
            return ((ContentActivity_.IntentBuilder_) super.extra(LESSON_TYPE_EXTRA, lessonType));
        }

        public ContentActivity_.IntentBuilder_ title(String title) {
            return ((ContentActivity_.IntentBuilder_) super.extra(TITLE_EXTRA, title));
        }

        public ContentActivity_.IntentBuilder_ id(int id) {
            return ((ContentActivity_.IntentBuilder_) super.extra(ID_EXTRA, id));
        }

        /**
         * Takes a boxed Integer, stored as a Serializable to match the getSerializable read in
         * injectExtras_.
         */
        public ContentActivity_.IntentBuilder_ islandId(Integer islandId) {
            return ((ContentActivity_.IntentBuilder_) super.extra(ISLAND_ID_EXTRA, islandId));
        }

        public ContentActivity_.IntentBuilder_ startFromContentStart(boolean startFromContentStart) {
            return ((ContentActivity_.IntentBuilder_) super.extra(START_FROM_CONTENT_START_EXTRA, startFromContentStart));
        }

        public ContentActivity_.IntentBuilder_ placementTest(boolean placementTest) {
            return ((ContentActivity_.IntentBuilder_) super.extra(PLACEMENT_TEST_EXTRA, placementTest));
        }

        public ContentActivity_.IntentBuilder_ assignmentId(String assignmentId) {
            return ((ContentActivity_.IntentBuilder_) super.extra(ASSIGNMENT_ID_EXTRA, assignmentId));
        }

        public ContentActivity_.IntentBuilder_ showClassMatesResults(boolean showClassMatesResults) {
            return ((ContentActivity_.IntentBuilder_) super.extra(SHOW_CLASS_MATES_RESULTS_EXTRA, showClassMatesResults));
        }

        public ContentActivity_.IntentBuilder_ classCode(String classCode) {
            return ((ContentActivity_.IntentBuilder_) super.extra(CLASS_CODE_EXTRA, classCode));
        }

        public ContentActivity_.IntentBuilder_ unknownExpressionExercise(boolean unknownExpressionExercise) {
            return ((ContentActivity_.IntentBuilder_) super.extra(UNKNOWN_EXPRESSION_EXERCISE_EXTRA, unknownExpressionExercise));
        }

        public ContentActivity_.IntentBuilder_ expressionCategory(ExpressionCategoryDTO expressionCategory) {
            return ((ContentActivity_.IntentBuilder_) super.extra(EXPRESSION_CATEGORY_EXTRA, expressionCategory));
        }

        public ContentActivity_.IntentBuilder_ thematicId(int thematicId) {
            return ((ContentActivity_.IntentBuilder_) super.extra(THEMATIC_ID_EXTRA, thematicId));
        }

    }

}
