/*
 * Runs a lesson as a pager with one LessonPageFragment per expression, and a progress bar counting
 * finished pages. setupBase must run before initMain, because it finds the pulse loading and
 * evaluation views and creates the listeners and callbacks that setAdapter, next and showContent
 * use. Each Next raises pagesDone and moves the bar, handing it progressEndListener.
 * onAnimationFinished sends the result only once pagesDone reaches the page count, and the
 * server's answer, together with any open class assignments, becomes the evaluation text that
 * replaces the pager. The other steps share pagesDone, adapter, lesson and lastResult, and
 * setAdapter and retryTest reset the count.
 */
package com.application.xeropan;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.application.xeropan.adapters.AutoSwipeViewPagerAdapter;
import com.application.xeropan.android.XeropanApplication;
import com.application.xeropan.classroom.net.ClassRoomChatWebServerService;
import com.application.xeropan.classroom.net.ClassRoomWebServerService;
import com.application.xeropan.core.ResourceManager;
import com.application.xeropan.core.XAudioManager;
import com.application.xeropan.dkt.SessionManager;
import com.application.xeropan.fragments.LessonPageFragment;
import com.application.xeropan.fragments.TitleBar;
import com.application.xeropan.interfaces.ContentController;
import com.application.xeropan.interfaces.ContentController.FinishType;
import com.application.xeropan.models.dto.ExpressionCategoryDTO;
import com.application.xeropan.models.dto.FriendDTO;
import com.application.xeropan.models.dto.LessonDTO;
import com.application.xeropan.models.dto.NotificationDTO;
import com.application.xeropan.models.dto.OptionsDTO;
import com.application.xeropan.models.dto.ProfileDTO;
import com.application.xeropan.models.enums.LessonType;
import com.application.xeropan.models.responses.LessonResultResponse;
import com.application.xeropan.models.tests.LessonResult;
import com.application.xeropan.modules.LessonManager;
import com.application.xeropan.modules.tooltip.TooltipManager;
import com.application.xeropan.net.AnalyticsManager;
import com.application.xeropan.net.WebServerService;
import com.application.xeropan.tests.TestMotivationController;
import com.application.xeropan.tests.TestViewPager;
import com.application.xeropan.tests.TestVolumeHelper;
import com.application.xeropan.utils.ErrorDialogHelper;
import com.application.xeropan.utils.NotificationHelper;
import com.application.xeropan.utils.ToastHelper;
import com.application.xeropan.utils.UserActionManager;
import com.application.xeropan.views.LoadingIconView;
import com.application.xeropan.views.ProgressBar.ContentProgressBarView;
import com.application.xeropan.views.PulseLoadingView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The lesson screen: pages through a lesson's expressions, sends the result when the last page is
 * done and shows the server's evaluation. ContentActivity_ fills its beans, extras, saved state
 * and views, and runs the methods it overrides on the main thread or in the background.
 */
public class ContentActivity extends BaseContentActivity {

    XeropanApplication app;
    NotificationHelper notificationHelper;
    UserActionManager userActionManager;
    XAudioManager audioManager;
    WebServerService webServerService;
    ClassRoomWebServerService classRoomWebServerService;
    ClassRoomChatWebServerService classRoomChatService;
    ErrorDialogHelper errorDialogHelper;
    SessionManager sessionManager;
    TestVolumeHelper testVolumeHelper;
    ResourceManager resourceManager;
    LessonManager lessonManager;
    AnalyticsManager analyticsManager;
    TooltipManager tooltipManager;
    TestMotivationController testMotivationController;
    ToastHelper toastHelper;

    /**
     * Of these ids, only notificationIdFromPush and pushNotificationId are read, by
     * checkNotifications, where 0 means no push.
     */
    int notificationIdFromPush;
    int notchHeight;
    int pushNotificationId;
    int chatPushId;
    String sampleLessonLanguageCode;
    int sampleLessonId;
    /**
     * If this is set before initMain, the lesson is shown without a request; otherwise fetchData
     * loads it by id and stores it here. sendResult takes its id from this field.
     */
    LessonDTO lesson;
    LessonType lessonType;
    String title;
    /**
     * The lesson id fetchData requests when lesson is null.
     */
    int id;
    Integer islandId;
    boolean startFromContentStart;
    boolean placementTest;
    String assignmentId;
    boolean showClassMatesResults;
    /**
     * When non-null, the open assignments of this class are added to the evaluation.
     */
    String classCode;
    boolean unknownExpressionExercise;
    ExpressionCategoryDTO expressionCategory;
    int thematicId;

    boolean cameraLaunched;
    String currentPhotoPath;

    RelativeLayout shopContainer;
    RelativeLayout main;
    ContentProgressBarView contentProgressBar;
    TestViewPager pager;
    LoadingIconView loadingIcon;
    FrameLayout titleBarContainer;
    TitleBar titleBar;

    /**
     * Bound to the main looper, so the delayed task in showContent runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Buffer for fetched notifications; showPushes empties it after showing them.
     */
    private final List<NotificationDTO> pushMessages = new ArrayList<>();
    private AutoSwipeViewPagerAdapter<LessonPageFragment> adapter;
    private PulseLoadingView pulseLoading;
    private TextView evaluation;
    private View.OnClickListener nextClickListener;
    private ContentActivityAnimationEndForwarder progressEndListener;
    private ContentActivityDoneForwarder loadingDoneCallback;
    private ContentActivityRunnableForwarder scheduledTask;
    /**
     * Count of Next presses, capped at the page count; onAnimationFinished compares it with that
     * count.
     */
    private int pagesDone;
    /**
     * The result that was sent, stored only after the server accepts it, so showResult can pass it
     * on with the response.
     */
    private LessonResult lastResult;

    @Override
    protected WebServerService getWebServerService() {
        return webServerService;
    }

    /** The Next of every page: it moves the lesson on. */
    public View.OnClickListener getNextClickListener() {
        return nextClickListener;
    }

    /**
     * Creates each forwarder once; each one routes its event to a single handler method of this
     * activity.
     */
    void setupBase() {
        pulseLoading = findViewById(R.id.pulseLoading);
        evaluation = findViewById(R.id.evaluation);
        nextClickListener = new ContentActivityClickForwarder(this);
        titleBar.setCloseClickListener(new ContentActivityCloseClickForwarder(this));
        titleBar.setAudioClickListener(new ContentActivityAudioClickForwarder(this));
        shopContainer.findViewById(R.id.shopClose).setOnClickListener(new ContentActivityShopCloseClickForwarder(this));
        progressEndListener = new ContentActivityAnimationEndForwarder(this);
        loadingDoneCallback = new ContentActivityDoneForwarder(this);
        scheduledTask = new ContentActivityRunnableForwarder(this);
    }

    /** Shows the lesson of the extras, or loads the lesson with the id of the extras. */
    void initMain() {
        titleBar.setTitle(title);
        // Passes the current state back in to sync the title bar icon without changing the audio,
        // e.g. muted gives isOn false and setMuted(true) again.
        setupAudioToggle(!audioManager.isMuted());
        if (lesson != null) {
            setAdapter(lesson);
        } else {
            showFullScreenLoading();
            fetchData();
        }
    }

    /**
     * getLesson is a synchronous Retrofit 1 call: it returns the lesson or throws RetrofitError.
     * On failure the loading icon is hidden, an error dialog shows, and lesson is left as it was.
     */
    void fetchData() {
        try {
            lesson = webServerService.getLesson(id);
            setAdapter(lesson);
        } catch (RetrofitError error) {
            handleError(error);
        }
    }

    /**
     * Builds one page per expression, in list order, so a lesson with 5 expressions gets pages 0
     * to 4.
     */
    public void setAdapter(LessonDTO lesson) {
        adapter = new AutoSwipeViewPagerAdapter<>(getSupportFragmentManager());
        for (int i = 0; i < lesson.getExpressions().size(); i++) {
            adapter.addItem(LessonPageFragment.newInstance(lesson.getExpressions().get(i)));
        }
        pager.setAdapter(adapter);
        // A recreated screen starts the lesson again at its first page, as its progress does.
        pager.setCurrentItem(0, false);
        // The bar's maximum is the page count, e.g. 5, and both the bar and pagesDone restart at
        // 0.
        contentProgressBar.setMax(adapter.getCount());
        contentProgressBar.setProgress(0);
        pagesDone = 0;
        hideFullScreenLoading();
        // Needs loadingDoneCallback and pulseLoading from setupBase; the pulse loading is hidden
        // without animation.
        hideXLoading(loadingDoneCallback, false);
    }

    void showContent() {
        main.setVisibility(View.VISIBLE);
        // Waits 300 ms on the main thread before running scheduledTask.
        handler.postDelayed(scheduledTask, 300);
    }

    /** Moves to the next page; the last page's Next sends the result once the bar is full. */
    public void next() {
        // In a 5-page lesson, four presses bring pagesDone to 4 with the pager on page 4; the
        // fifth gives 5, and later presses stay at 5 because of the cap.
        pagesDone = Math.min(pagesDone + 1, adapter.getCount());
        contentProgressBar.moveTo(pagesDone, progressEndListener);
        // The pager advances only while it is not on the last page, so the last page's Next only
        // fills the bar.
        if (pager.getCurrentItem() < adapter.getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    void onAnimationFinished() {
        // Because pagesDone is capped, this holds only once every page has had its Next.
        if (pagesDone == adapter.getCount()) {
            sendResult();
        }
    }

    private void sendResult() {
        showFullScreenLoading();
        // Reports the lesson id, the pages done and the page count, which are equal at this point.
        final LessonResult result = new LessonResult(lesson.getId(), pagesDone, adapter.getCount());
        webServerService.sendLessonResult(result, new Callback<LessonResultResponse>() {
            @Override
            public void success(LessonResultResponse response, Response raw) {
                // Set before getOpenAssignments, since showResult reads it.
                lastResult = result;
                getOpenAssignments(response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleEvaluateError(error);
            }
        });
    }

    /** Adds the class's open assignments to the evaluation, then shows it. */
    protected void getOpenAssignments(LessonResultResponse lessonResultResponse) {
        // With no class code, the response's own open assignments are left as they are.
        if (classCode != null) {
            try {
                // A blocking Retrofit 1 call; if it fails, the empty list below means the
                // evaluation lists no assignments.
                lessonResultResponse.setOpenAssignments(classRoomWebServerService.getOpenAssignments(classCode));
            } catch (RetrofitError error) {
                lessonResultResponse.setOpenAssignments(new ArrayList<String>());
            }
        }
        showResult(lessonResultResponse);
    }

    protected void showResult(LessonResultResponse lessonResultResponse) {
        hideFullScreenLoading();
        showEvaluateFragment(lastResult, lessonResultResponse, lessonResultResponse.getRivals());
    }

    void showEvaluateFragment(LessonResult lessonResult, LessonResultResponse data, List<FriendDTO> rivals) {
        // The text is one line with stars and XP, then one line per rival name, then one line per
        // open assignment; 2 rivals and 1 assignment give 4 lines.
        StringBuilder text = new StringBuilder(getString(R.string.lesson_evaluation, data.getStars(), data.getXp()));
        for (FriendDTO rival : rivals) {
            text.append('\n').append(rival.getName());
        }
        for (String assignment : data.getOpenAssignments()) {
            text.append('\n').append(getString(R.string.open_assignment, assignment));
        }
        evaluation.setText(text);
        evaluation.setVisibility(View.VISIBLE);
        // The evaluation replaces the pager until retryTest brings it back.
        pager.setVisibility(View.GONE);
    }

    void handleError(RetrofitError error) {
        hideFullScreenLoading();
        errorDialogHelper.showError(this, R.string.lesson_error, WebServerService.errorText(error));
    }

    /**
     * Differs from handleError only in the dialog's message resource.
     */
    void handleEvaluateError(RetrofitError error) {
        hideFullScreenLoading();
        errorDialogHelper.showError(this, R.string.evaluation_error, WebServerService.errorText(error));
    }

    /**
     * Returns to the first page with a zeroed count, reusing the existing pages; lastResult keeps
     * the previous result.
     */
    protected void retryTest() {
        evaluation.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        pager.setCurrentItem(0);
        contentProgressBar.setProgress(0);
        pagesDone = 0;
    }

    public void finishOnUI(ContentController.FinishType finishType, LessonDTO lesson) {
        // FINISHED gives RESULT_OK, and any other type, such as CLOSED from the close button,
        // gives RESULT_CANCELED.
        setResult(finishType == FinishType.FINISHED ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Two loading views exist: loadingIcon, which these no-argument methods toggle, and
     * pulseLoading, which the overloads below start and hide.
     */
    public void showFullScreenLoading() {
        loadingIcon.setVisibility(View.VISIBLE);
    }

    public void hideFullScreenLoading() {
        loadingIcon.setVisibility(View.GONE);
    }

    public void showFullScreenLoading(int duration, float valueTo) {
        pulseLoading.start(duration, valueTo);
    }

    public void hideXLoading(PulseLoadingView.DoneCallback callback, boolean withAnimation) {
        pulseLoading.hide(callback, withAnimation);
    }

    /**
     * Hides both loading views: the icon at once and the pulse loading through its callback.
     */
    public void hideFullScreenLoading(PulseLoadingView.DoneCallback callback, boolean withAnimation) {
        hideFullScreenLoading();
        hideXLoading(callback, withAnimation);
    }

    /**
     * isOn true unmutes audio and shows the title bar's audio as on; false does the opposite.
     */
    void setupAudioToggle(boolean isOn) {
        audioManager.setMuted(!isOn);
        titleBar.setAudioOn(isOn);
    }

    protected void showShopScreen() {
        shopContainer.setVisibility(View.VISIBLE);
    }

    public void showDktRedirectScreen() {
        new AlertDialog.Builder(this).setMessage(R.string.dkt_redirect_notice).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Fetches the push messages whose ids the screen was started with. */
    public void checkNotifications() {
        // Collects the distinct non-zero ids: 42 and 42 give [42], 42 and 0 give [42], and two
        // zeros lead to no request.
        ArrayList<Integer> pushIds = new ArrayList<>();
        for (int pushId : new int[]{notificationIdFromPush, pushNotificationId}) {
            if (pushId != 0 && !pushIds.contains(pushId)) {
                pushIds.add(pushId);
            }
        }
        if (!pushIds.isEmpty()) {
            fetchPushMessages(pushIds);
        }
    }

    /**
     * Makes one blocking request per id, in order, then shows whatever arrived.
     */
    public void fetchPushMessages(ArrayList<Integer> pushIds) {
        for (Integer pushId : pushIds) {
            try {
                pushMessages.add(webServerService.getNotification(pushId));
            } catch (RetrofitError error) {
                // A message the server no longer has is left out.
            }
        }
        showPushes();
    }

    public void showPushes() {
        for (NotificationDTO notification : pushMessages) {
            showNotification(notification);
        }
        // Cleared so that a later call does not show the same messages twice.
        pushMessages.clear();
    }

    public void showNotification(NotificationDTO notification) {
        notificationHelper.showNotification(this, notification);
    }

    public void endTutorial(Callback<ProfileDTO> callback) {
        webServerService.endTutorial(callback);
    }

    /**
     * The number is sent as its decimal text, e.g. 3 becomes "3".
     */
    public void setOption(String optionName, int optionValue, Callback<OptionsDTO> callback) {
        setOption(optionName, String.valueOf(optionValue), callback);
    }

    public void setOption(String optionName, String optionValue, Callback<OptionsDTO> callback) {
        webServerService.setOption(optionName, optionValue, callback);
    }

    /**
     * The clicked view is ignored; every page's Next leads to next.
     */
    void handleClick(View v) {
        next();
    }

    void handleCloseClick(View v) {
        finishOnUI(FinishType.CLOSED, lesson);
    }

    void handleAudioClick(View v) {
        // Flips the audio: while muted, isMuted is true, so audio is turned on, and the reverse.
        setupAudioToggle(audioManager.isMuted());
    }

    void handleShopCloseClick(View v) {
        // Hides the shop overlay that showShopScreen made visible.
        shopContainer.setVisibility(View.GONE);
    }

    void onPulseLoadingDone() {
        showContent();
    }

    void runScheduledTask() {
        checkNotifications();
    }
}
