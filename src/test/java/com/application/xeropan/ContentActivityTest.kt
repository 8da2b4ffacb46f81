/*
 * These Robolectric tests start the lesson activity through its generated intent builder and check
 * what it shows from the server's answers. They cover loading a lesson from an id or an extra,
 * error dialogs, stepping through pages to the evaluation, tutorial and option calls, push toasts,
 * and state kept across recreation. The start helper builds and sets up an activity from a
 * builder, and currentPage finds the visible page's fragment. Each await is given the condition
 * that the next assertions depend on.
 */
package com.application.xeropan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.application.xeropan.models.dto.ExpressionDTO
import com.application.xeropan.models.dto.LessonDTO
import com.application.xeropan.models.dto.OptionsDTO
import com.application.xeropan.models.dto.ProfileDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.valvolor.chat.demo.chat.fragment.logic.ChatServerTestSupport.awaitMain as await
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

@RunWith(RobolectricTestRunner::class)
class ContentActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so the controller's activity
     * is already on screen when the test reads it.
     */
    private fun start(builder: ContentActivity_.IntentBuilder_): ActivityController<ContentActivity_> =
        Robolectric.buildActivity(ContentActivity_::class.java, builder.get()).setup()

    /**
     * Each call makes a fresh builder on the application context, so extras set for one activity
     * never carry into the next.
     */
    private fun builder() = ContentActivity_.intent(RuntimeEnvironment.getApplication())


    /**
     * A missing id fails here with a NullPointerException rather than returning empty text.
     */
    private fun ContentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The pager also keeps neighbouring pages alive, so the page is picked by matching its
     * expression text with the lesson expression at the current item. first throws when none
     * matches, and the adapter!! only asserts that an adapter is set.
     */
    private fun ContentActivity.currentPage(): View =
        supportFragmentManager.fragments.filterIsInstance<com.application.xeropan.fragments.LessonPageFragment>()
            .first { it.requireView().findViewById<TextView>(R.id.pageExpression).text == pager.adapter!!.let { _ ->
                lesson.expressions[pager.currentItem].expression } }.requireView()

    @Test
    fun startsWithExtrasLoadsTheLessonAndShowsServerErrors() {
        // Id 1 is expected to load a three-page lesson whose first expression is "hello". The null
        // islandId must stay null on the activity.
        val activity = start(builder().id(1).title("Greetings").classCode("CLASS1").islandId(null)).get()
        assertEquals(1, activity.id)
        assertEquals("CLASS1", activity.classCode)
        assertEquals(null, activity.islandId)
        assertNotNull(activity.contentProgressBar)
        assertEquals("Greetings", activity.text(R.id.titleText))
        await { activity.pager.adapter?.count == 3 && activity.main.visibility == View.VISIBLE }
        assertEquals("hello", activity.currentPage().findViewById<TextView>(R.id.pageExpression).text.toString())

        // A lesson passed whole as an extra is used as given: its id stays 99 and its two
        // expressions become two pages.
        val given = LessonDTO(99, "Given", listOf(ExpressionDTO("one"), ExpressionDTO("two")))
        val fromExtra = start(builder().lesson(given).title("Given")).get()
        await { fromExtra.pager.adapter?.count == 2 }
        assertEquals(99, fromExtra.lesson.id)

        // Id 5 is expected to end in an AlertDialog whose message contains LESSON_NOT_FOUND, with
        // the loading icon hidden.
        val missing = start(builder().id(5).title("Missing")).get()
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("LESSON_NOT_FOUND"))
        assertEquals(View.GONE, missing.loadingIcon.visibility)
    }

    @Test
    fun goingThroughThePagesSendsTheResultAndShowsTheEvaluation() {
        val activity = start(builder().id(1).title("Greetings").classCode("CLASS1")).get()
        await { activity.pager.adapter?.count == 3 }
        // Each tap on the current page's next button advances the progress by one, so after pages
        // 1, 2 and 3 the progress reads 1, 2 and 3.
        for (page in 1..3) {
            activity.currentPage().findViewById<View>(R.id.pageNext).performClick()
            await { activity.contentProgressBar.progress == page }
        }
        // After the last page the evaluation appears, starting with the stars and XP and naming a
        // friend and an open assignment.
        val evaluation = activity.findViewById<TextView>(R.id.evaluation)
        await { evaluation.visibility == View.VISIBLE }
        val shown = evaluation.text.toString()
        assertTrue(shown, shown.startsWith("3 stars, 30 XP"))
        assertTrue(shown.contains("Anna") && shown.contains("Open assignment: Greetings homework"))
    }

    @Test
    fun tutorialOptionsAndPushMessagesAnswerFromTheServer() {
        // The two push ids should each produce one toast, so the await waits for exactly two.
        val activity = start(builder().id(1).title("Greetings").pushNotificationId(7).notificationIdFromPush(8)).get()
        await { ShadowToast.shownToastCount() == 2 }
        assertTrue(ShadowToast.showedToast("New lesson: Greetings are waiting for you"))
        assertTrue(ShadowToast.showedToast("Streak: Three days in a row"))

        // Successes and RetrofitError failures land in the same list in arrival order. Its size
        // counts the finished calls, and a failure would break the later casts.
        val answers = mutableListOf<Any>()
        fun <T : Any> callback() = object : Callback<T> {
            override fun success(t: T, response: Response) { answers.add(t) }
            override fun failure(error: RetrofitError) { answers.add(error) }
        }
        activity.endTutorial(callback<ProfileDTO>())
        await { answers.size == 1 }
        assertTrue((answers[0] as ProfileDTO).isTutorialEnded)
        // Options are sent one at a time, each awaited. The third answer holds both options,
        // showing the second call kept the first, and the Int 20 comes back as "20".
        activity.setOption("dailyGoal", 20, callback<OptionsDTO>())
        await { answers.size == 2 }
        activity.setOption("level", "B1", callback<OptionsDTO>())
        await { answers.size == 3 }
        val options = (answers[2] as OptionsDTO).options
        assertEquals("20", options["dailyGoal"])
        assertEquals("B1", options["level"])
    }

    @Test
    fun recreationKeepsTheCameraStateAndEachForwarderReachesItsHandler() {
        val controller = start(builder().id(1).title("Greetings"))
        val first = controller.get()
        await { first.pager.adapter?.count == 3 && first.main.visibility == View.VISIBLE }
        // Moving to the second page gives the progress a non-zero value for recreation to carry
        // over.
        first.currentPage().findViewById<View>(R.id.pageNext).performClick()
        await { first.pager.currentItem == 1 && first.contentProgressBar.progress == 1 }
        // These fields are set directly to check that recreation saves them and restores them into
        // the new instance.
        first.cameraLaunched = true
        first.currentPhotoPath = "/photos/p.jpg"
        // recreate replaces the instance through saved state, and controller.get() then returns
        // the new activity.
        controller.recreate()
        val activity = controller.get()
        assertTrue(activity.cameraLaunched)
        assertEquals("/photos/p.jpg", activity.currentPhotoPath)
        await { activity.pager.adapter?.count == 3 && activity.main.visibility == View.VISIBLE }
        // On the recreated activity, the pager position and the progress must still agree.
        assertEquals(activity.contentProgressBar.progress, activity.pager.currentItem)

        // The audio button toggles mute: the first tap mutes and relabels it, and the second
        // unmutes.
        activity.findViewById<View>(R.id.audioButton).performClick()
        await { activity.audioManager.isMuted }
        assertEquals("Sound off", activity.text(R.id.audioButton))
        activity.findViewById<View>(R.id.audioButton).performClick()
        await { !activity.audioManager.isMuted }

        // The shop may be shown through posted work, so the main looper is idled before the
        // container is checked.
        activity.showShopScreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.shopContainer.visibility)
        activity.findViewById<View>(R.id.shopClose).performClick()
        assertEquals(View.GONE, activity.shopContainer.visibility)

        // Next still advances the recreated activity from its first page.
        activity.currentPage().findViewById<View>(R.id.pageNext).performClick()
        await { activity.pager.currentItem == 1 && activity.contentProgressBar.progress == 1 }

        activity.findViewById<View>(R.id.closeButton).performClick()
        await { activity.isFinishing }
    }
}
