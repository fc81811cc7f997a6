package app.login

import com.qualevio.pickuppartnerandroid.ui.login.LoginViewModel

class LoginFieldUpdater(
    val viewModel: LoginViewModel,
    val kind: Int
) : (Any?) -> Unit {
  // Text fields keep only digits, capped at the field's length; kind 2 switches the login mode.
  override fun invoke(arg: Any?) {
    // Any kind outside 0 to 3 writes verifyCode. Every kind except 2 casts arg to String, and the
    // cast throws on other types.
    when (kind) {
      0 -> viewModel.phone.value = (arg as String).filter { it.isDigit() }.take(11)
      1 -> viewModel.smsCode.value = (arg as String).filter { it.isDigit() }.take(6)
      2 -> viewModel.loginType.value = arg as HostedItem
      3 -> viewModel.password.value = (arg as String).filter { it.isDigit() }.take(11)
      else -> viewModel.verifyCode.value = (arg as String).filter { it.isDigit() }.take(6)
    }
  }
}
