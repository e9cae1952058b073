/*
 * Shows a withdrawal dialog that, during setupViews, reads a stored tier list, finds the tier
 * matching the user's daily eCPM count, and displays an amount computed from that tier's rate and
 * a current exchange rate. The computed amount is kept in earnings so the withdraw click can
 * refuse amounts under 0.1. Withdrawing calls WalletManager with a listener, and every result code
 * shows msg as a toast and dismisses the dialog. A SUCCESS result also clears the eCPM count and
 * posts a ReviewPrompt event. The details link closes this dialog and opens UpgradeDialog instead.
 */
package app.coinreward

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.express.PropertyAppender
import app.analytics.Analytics
import app.base.BaseUi.BaseBindingDialogFragment
import app.reward.task.TaskManager
import app.account.UserSessionManager
import bus.EventBus
import bus.ServiceLocator
import app.prefs.PrefsManager
import app.reward.task.RewardStats
import databinding.DialogWithdrawBinding
import app.util2.AnalyticsEvents
import report.EventReporter
import toast.ToastHelper
import app.reward3.ReviewPrompt
import app.reward3.WalletManager
import app.reward3.UpgradeParser
import wallet.WithdrawErrorCode
import app.reward3.WithdrawErrorListener
import java.math.BigDecimal

/**
 * 提现申请弹窗
 */
class WithdrawDialog : BaseBindingDialogFragment<DialogWithdrawBinding>() {

    /**
     * Stays null until a tier matches in setupViews; onWithdrawClick reads it.
     */
    var earnings: BigDecimal? = null

    override fun getPageName(): String {
        return Strings.StringUtils.process("", "")
    }

    override fun setupViews() {
        // 解析提现配置
        val configStr =
            PrefsManager.getInstance()
                .loadString(Strings.StringUtils.process("", ""), "")
        // The result may be null, and the safe call below then skips the whole tier display,
        // leaving earnings null and the texts unchanged.
        val config = UpgradeParser.parseList(configStr)

        config?.upgrades?.let { upgrades ->
            // 获取用户当前的eCPM次数
            val currentEcpmCount = UserSessionManager.dailyEcpmCount
            // Each tier except the last covers counts from its own cnt up to but excluding the
            // next tier's cnt, and the last covers everything from its cnt upward. With cnt values
            // 0, 10 and 30, a count of 15 picks index 1 and a count of 40 picks index 2. A count
            // below the first cnt matches nothing. If several tiers match, the later one
            // overwrites the earlier.
            upgrades.forEachIndexed { index, upgrade ->
                if (index == upgrades.size - 1) {
                    if (currentEcpmCount >= upgrade.cnt) {
                        // The current flow value is converted to Float and passed to the
                        // calculator together with RewardStats; the result scales the tier's
                        // percentage.
                        val usdToVND = WalletManager.instance.rateFlow.value.toFloat()
                        val rate = ExchangeRateCalculator.calculate(RewardStats, usdToVND)

                        // The amount is the tier rate as a percentage of the calculated rate,
                        // truncated to two decimals. For example, tier rate 50 and calculated rate
                        // 3.0 give 50 * 3.0 / 100 = 1.5, which is shown as 1.50.
                        earnings =
                            BigDecimal(upgrade.rate.toDouble() * rate / 100)
                                .setScale(2, BigDecimal.ROUND_DOWN)
                        binding.earningsText.text = earnings.toString()
                        val builder = StringBuilder()
                        // The label is a fixed prefix, then the tier level added by
                        // PropertyAppender, then the rate followed by a percent sign, so rate 50
                        // ends in "50%".
                        builder.append(Strings.StringUtils.process("", ""))
                        PropertyAppender.append(builder, upgrade.level, "", "")
                        binding.rateText.text =
                            builder.append(upgrade.rate).append('%').toString()
                    }
                } else {
                    // eCPM次数在当前level的范围内
                    if (currentEcpmCount >= upgrade.cnt && currentEcpmCount < upgrades[index + 1].cnt
                    ) {
                        // This uses the same computation as the last-tier branch, applied to a
                        // tier in the middle of the list.
                        val usdToVND = WalletManager.instance.rateFlow.value.toFloat()
                        val rate =
                            ExchangeRateCalculator.calculate(RewardStats, usdToVND)

                        earnings =
                            BigDecimal(upgrade.rate.toDouble() * rate / 100)
                                .setScale(2, BigDecimal.ROUND_DOWN)
                        binding.earningsText.text = earnings.toString()
                        val builder = StringBuilder()
                        builder.append(Strings.StringUtils.process("", ""))
                        PropertyAppender.append(builder, upgrade.level, "", "")
                        binding.rateText.text =
                            builder.append(upgrade.rate).append('%').toString()
                    }
                }
            }
        }



        // 设置点击事件
        binding.withdrawButton.setOnClickListener { onWithdrawClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        // 设置查看详情链接
        binding.detailsLink.text =
            Html.fromHtml(Strings.StringUtils.process("", ""))
        binding.detailsLink.setOnClickListener { onDetailsClick(it) }
    }

    /**
     * 确认提现按钮点击事件
     */
    private fun onWithdrawClick(view: View) {
        // 检查提现金额是否足够
        if (earnings != null && earnings!!.toFloat() < 0.1) {
            // 提现金额不足
            EventReporter.report(
                Strings.StringUtils.process("", ""),
                "",
                AnalyticsEvents
            )
            // Amounts below 0.1 only report an event; no withdrawal is sent, and the dialog stays
            // open. A null earnings value skips this check.
            return
        }

        // 提交提现申请
        WalletManager.instance.withdraw(object : WithdrawErrorListener {
            // The callback receives every outcome, including SUCCESS, so the branch on the code
            // decides what happens next.
            override fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String) {
                when (withdrawErrorCode) {
                    WithdrawErrorCode.SUCCESS -> {
                        Analytics.trackEvent(Strings.StringUtils.process("", ""))

                        // 显示成功提示
                        ToastHelper.show(msg)
                        // 清空用户的eCPM计数
                        UserSessionManager.clearEcpmCount()
                        // Posts a new ReviewPrompt to the EventBus taken from ServiceLocator,
                        // passing its class name.
                        EventPoster.post(
                            "",
                            "",
                            ReviewPrompt::class.java.name,
                            ServiceLocator.instance.get(EventBus::class.java),
                            ReviewPrompt::class.java.name,
                            ReviewPrompt(),
                            0L,
                        )

                        // 关闭当前弹窗
                        dismissAllowingStateLoss()
                    }

                    else -> {
                        // On any non-success code, the eCPM count is left as it is, so the same
                        // tier applies next time.
                        Analytics.trackEvent(Strings.StringUtils.process("", ""))
                        ToastHelper.show(msg)
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
    }

    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(view: View) {
        // 关闭弹窗
        dismissAllowingStateLoss()
    }

    /**
     * 查看详情链接点击事件
     */
    private fun onDetailsClick(view: View) {
        // 关闭当前弹窗
        dismissAllowingStateLoss()
        // 打开提现金额倍数升级表格
        UpgradeDialog()
            .show(
                requireActivity().supportFragmentManager,
                Strings.StringUtils.process("", "")
            )
    }

    /**
     * The last argument is false because the dialog framework attaches the returned view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawBinding {
        return DialogWithdrawBinding.inflate(inflater, container, false)
    }
}
