/*
 * A fixed set of singleton launch states; because the class is sealed, a when over them needs no
 * else branch.
 */
package app.launch

// 启动流程状态
sealed class LaunchState {
    object IdleState : LaunchState()
    object RunningState : LaunchState()
    object PausedState : LaunchState()
    object DoneState : LaunchState()
    object LaunchingState : LaunchState()
    object AgreedState : LaunchState()
}
