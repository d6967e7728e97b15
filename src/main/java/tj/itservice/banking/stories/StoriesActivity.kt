/*
 * Shows a looping carousel of four onboarding stories, each made of an image, a background, a text
 * and a window colour. StoriesProgressView times the stories and calls back onNext, onPrevious and
 * onComplete, which move currentIndex and redraw the matching entries. Taps on the two side areas
 * step back or forward, and holding either area pauses the timer. After the last story, onComplete
 * restarts from the first. The two buttons open Register or PublicMain and finish this activity.
 */
package tj.itservice.banking.stories

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import app.ui.binding.ActivityStoriesBinding

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.beforelogin.PublicMain
import tj.itservice.banking.login.Register
import tj.itservice.banking.utils.OtherUtils

class StoriesActivity : AppCompatActivity(), StoriesProgressView.StoriesListener {

    /**
     * Index of the story on screen, shared by the four parallel arrays and kept in step with the
     * progress view by the callbacks.
     */
    private var currentIndex = 0
    var pressTime = 0L

    lateinit var binding: ActivityStoriesBinding

    /**
     * The four arrays are parallel, so entry i of each describes story i. The story count comes
     * from storyImages.size, so a shorter companion array would throw on indexing.
     */
    private val storyImages = intArrayOf(
        R.drawable.storyImage1,
        R.drawable.storyImage2,
        R.drawable.storyImage3,
        R.drawable.storyImage4
    )

    private val storyBackgrounds = intArrayOf(
        R.drawable.storyBackground1,
        R.drawable.storyBackground2,
        R.drawable.storyBackground3,
        R.drawable.storyBackground4
    )

    private val storyTexts = arrayOf(
        "Управлять деньгами стало проще...",
        "Совершайте платежи легко и безопасно",
        "QR оплата покупок",
        "Получите карту с настройками безопасности"
    )

    private val storyColors = arrayOf(
        "#C7D7E6",
        "#F7E198",
        "#C9A1D7",
        "#DDC7AF"
    )

    /**
     * A press longer than this many milliseconds counts as a hold rather than a tap.
     */
    var holdThreshold = 500L

    /**
     * Resets to the first story, sets 4 stories of 3000 ms each and starts the timer. It then
     * paints story 0 directly.
     */
    private fun initStories() {
        binding.storiesProgressView.setStoriesCount(storyImages.size)
        binding.storiesProgressView.setStoryDuration(3000L)
        binding.storiesProgressView.setStoriesListener(this)
        currentIndex = 0
        binding.storiesProgressView.startStories(currentIndex)

        binding.storyImage.setImageResource(storyImages[currentIndex])
        binding.storyContainer.setBackgroundResource(storyBackgrounds[currentIndex])
        binding.storyText.text = storyTexts[currentIndex]
        OtherUtils.setWindowStyleWithColor(5, Color.parseColor(storyColors[currentIndex]))
    }

    private fun setupViews() {
        initStories()
        binding.reverseArea.setOnClickListener { binding.storiesProgressView.reverse() }
        binding.reverseArea.setOnTouchListener(touchListener)
        binding.skipArea.setOnClickListener { binding.storiesProgressView.skip() }
        binding.skipArea.setOnTouchListener(touchListener)
        binding.storyText.text = storyTexts[0]
        binding.registerButton.text = ITSCore.getLocalizedString(145)
        binding.registerButton.setOnClickListener {
            val intent = Intent(this, Register::class.java)
            // The flag is sent as the string "true", not as a boolean extra.
            intent.putExtra("fromStories", "true")
            startActivity(intent)
            finish()
        }
        binding.titleText.text = "Добро пожаловать"
        binding.enterButton.text = ITSCore.getLocalizedString(8)
        binding.enterButton.setOnClickListener {
            startActivity(Intent(this, PublicMain::class.java))
            finish()
        }
    }

    // Pauses the stories while pressed; a release after a long hold is consumed so it is not treated as a tap.
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                binding.storiesProgressView.pause()
                // Returning false lets the view keep handling the gesture, so a short tap still
                // fires the click listener.
                return@OnTouchListener false
            }

            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                binding.storiesProgressView.resume()
                // Example: a press at 1000 ms and a release at 1700 ms gives 700 > 500, so the
                // release is consumed and no skip or reverse happens. A release at 1300 ms gives
                // 300, which returns false and lets the click through.
                return@OnTouchListener holdThreshold < now - pressTime
            }
        }
        return@OnTouchListener false
    }

    override fun onNext() {
        // The index is increased before the bounds check. Past the last story nothing is redrawn
        // until onComplete resets the index through initStories.
        currentIndex++
        if (currentIndex < storyImages.size) {
            binding.storyImage.setImageResource(storyImages[currentIndex])
            binding.storyContainer.setBackgroundResource(storyBackgrounds[currentIndex])
            binding.storyText.text = storyTexts[currentIndex]
            OtherUtils.setWindowStyleWithColor(5, Color.parseColor(storyColors[currentIndex]))
        }
    }

    override fun onPrevious() {
        // Already on the first story, so there is nothing to go back to.
        if (currentIndex - 1 < 0) {
            return
        }
        currentIndex--
        binding.storyImage.setImageResource(storyImages[currentIndex])
        binding.storyContainer.setBackgroundResource(storyBackgrounds[currentIndex])
        binding.storyText.text = storyTexts[currentIndex]
        OtherUtils.setWindowStyleWithColor(5, Color.parseColor(storyColors[currentIndex]))
    }

    override fun onComplete() {
        initStories()
        Log.e("onComplete", "onComplete: onComplete")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must be assigned before this call, because setupViews, initStories and
        // touchListener all use it.
        setupViews()
    }

    override fun onDestroy() {
        // The progress view is released before the activity is torn down.
        binding.storiesProgressView.destroy()
        super.onDestroy()
    }
}
