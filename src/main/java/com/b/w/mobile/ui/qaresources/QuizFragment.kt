/*
 * Runs a two-button quiz screen on top of QuizViewModel. setupViews loads the quiz database and
 * starts two collectors. One writes each progress value into the hint text. The other shows each
 * question and randomly places the correct and incorrect answers on the two buttons. After
 * registering them, it sets a config of 5 and asks the view model to load questions. Each button's
 * tag records which answer it holds, and onClick reads that tag to either open a one-time reward
 * dialog or play a wrong-answer animation and sound.
 */
package com.b.w.mobile.ui.qaresources

import analytics.Analytics
import anim.ClickAnimator
import app.base.BindingFragment
import base.OnDialogDismissListener
import coinreward.RewardListener
import com.b.w.mobile.ui.core.createTaskPositionDialog
import common.AdHelper
import common.SoundPlayer
import ElvaNo.showDialog
import app.quiz.ui.QaConfig
import app.quiz.ui.QuizViewModel
import app.quiz.db.QuizDbLoader
import ZenmeTix.StringUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import qa.QaBinding

// 实现问答游戏的核心逻辑
class QuizFragment : BindingFragment<QaBinding>(),View.OnClickListener{
    // 使用 viewModels 属性委托获取 QuizViewModel 实例
    private val quizViewModel : QuizViewModel by viewModels()
    /**
     * Built only on first access, so the AdHelper is created by the first onPause or onDestroy
     * call that uses it.
     */
    private val adHelper by lazy { AdHelper() }
    override fun getScreenName(): String {
        return StringUtils.decode("", "")
    }

    override fun setupViews() {
        QuizDbLoader.load(requireContext())
        // 观察答题进度并更新分数
        lifecycleScope.launchWhenCreated {
            quizViewModel.progressFlow.collect {
                binding.hintText.text = getString(R.string.scoreFormat,it)
            }
        }
        binding.answerButton0.setOnClickListener(this)
        binding.answerButton1.setOnClickListener(this)

        lifecycleScope.launchWhenCreated {
            quizViewModel.questionFlow.collect {
                // A null question is ignored, so the previous question text and button answers
                // stay on screen.
                if(it != null){
                    binding.questionText.text = it.questionText
                    // 随机决定正确答案放在哪个按钮上
                    if((1..2).random()==1){
                        val btn0 = binding.answerButton0
                        applyCorrectAnswer(btn0,it.answerCorrect)
                        val btn1 = binding.answerButton1
                        applyWrongAnswer(btn1,it.answerIncorrect)
                    }else{
                        val btn1 = binding.answerButton1
                        applyCorrectAnswer(btn1,it.answerCorrect)
                        val btn0 = binding.answerButton0
                        applyWrongAnswer(btn0,it.answerIncorrect)
                    }
                }
            }
        }
        // start the quiz game
        quizViewModel.setConfig(QaConfig(5))
        quizViewModel.loadQuestions()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): QaBinding {
        return QaBinding.inflate(inflater,container,false)
    }

    /**
     * Both helpers set the same background, which clears the highlight that onClick applied to the
     * previous correct answer; only the tag tells the two buttons apart.
     */
    private fun applyCorrectAnswer(view:Button,answer:String){
        view.setBackgroundResource(R.drawable.qaDrawableSix)
        view.text = answer
        view.tag = StringUtils.decode("", "")
    }
    private fun applyWrongAnswer(view:Button,answer:String){
        view.setBackgroundResource(R.drawable.qaDrawableSix)
        view.text = answer
        view.tag = ""
    }

    override fun onClick(v: View) {
        // Compared against the same decoded value that applyCorrectAnswer stores in the tag.
        if(v.tag == StringUtils.decode("", "")){
            Analytics.trackEvent(StringUtils.decode("", ""), params = mapOf(StringUtils.decode("", "") to quizViewModel.counter))
            v.setBackgroundResource(R.drawable.qaDrawableFive)

            // 奖励只发放一次
            var rewardIssued = false
            val dialog = createTaskPositionDialog(StringUtils.decode("", ""))
            // 答对时弹出激励弹窗
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    // 用户已获得金币
                    if (!rewardIssued) {
                        rewardIssued = true
                        quizViewModel.grantReward()
                    }
                }
            })
            dialog.setOnDialogDismissListener(object : OnDialogDismissListener {
                override fun launch(activity: FragmentActivity) {
                    if (!rewardIssued) {
                        rewardIssued = true
                        quizViewModel.grantReward()
                    }
                }
            })
            val manager = childFragmentManager
            showDialog("", "", manager, "", "", dialog, manager)
        }else{
            Analytics.trackEvent(StringUtils.decode("", ""))
            ClickAnimator.animate(v).start()
            // A wrong answer gives only feedback; the question and both buttons stay as they are.
            SoundPlayer.play(com.b.w.mobile.ui.core.R.raw.wrongSound)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper.destroy()
    }

    /**
     * Ads are paused after the base fragment handles its own pause.
     */
    override fun onPause() {
        super.onPause()
        adHelper.pause()
    }

}
