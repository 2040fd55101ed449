/*
 * Checks the rules that enable the phone and code buttons directly on their view models, built by
 * factories from the application's Kodein container. accepted sets each sample into the field in
 * turn and keeps those for which the rule then reads true.
 */
package subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.LoginViewModel
import app.login.LoginViewModelFactory
import app.subscribe.viewmodel.GetSyberLinkViewModel
import app.subscribe.viewmodel.GetSyberLinkViewModelFactory
import app.zain.confirm.ZainConfirmSubscribeViewModel
import app.zain.confirm.ZainConfirmViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import sd.hassabo.apps.miritor.AppTest
import subscribe.sudani.confirm.SudaniConfirmSubscribeViewModel
import subscribe.sudani.confirm.SudaniConfirmViewModelFactory
import subscribe.zain.ZainSubscribeViewModel
import subscribe.zain.ZainSubscribeViewModelFactory

/** The rules that enable the phone and code forms' buttons, on the view models the app's DI builds. */
class PhoneAndCodeRulesTest : AppTest() {

    /**
     * The cast needs the application to implement DIAware, and direct resolves instances at once
     * rather than lazily.
     */
    private val di get() = (RuntimeEnvironment.getApplication() as DIAware).di.direct

    private inline fun <reified VM : ViewModel> model(factory: ViewModelProvider.Factory): VM = factory.create(VM::class.java)

    /** Which of the texts the rule accepts, typed one after another into the field. */
    private fun accepted(field: MutableLiveData<String>, rule: LiveData<Boolean>, texts: List<String>): List<String> {
        // A mapped or mediator LiveData only updates while it has an active observer, so an empty
        // one is attached for good.
        rule.observeForever {}
        // Setting value on the main thread notifies observers synchronously, so rule.value is
        // already current when read.
        return texts.filter { field.value = it; rule.value == true }
    }

    @Test
    fun phoneFormsTakeTenDigitsStartingWithZero() {
        val phones = listOf("0 912 345 678", "0912345678", "091234567", "1 912 345 678", "09123456789", "")
        val sudani = model<SudaniSubscribeViewModel>(di.instance<SudaniSubscribeViewModelFactory>())
        val zain = model<ZainSubscribeViewModel>(di.instance<ZainSubscribeViewModelFactory>())
        val login = model<LoginViewModel>(di.instance<LoginViewModelFactory>())
        for ((field, rule) in listOf(sudani.phoneNumber to sudani.isSubmitEnabled, zain.phoneNumber to zain.submitEnabled,
                login.codeText to login.canSubmit)) {
            // With spaces removed, the first two samples are ten digits starting with 0; the
            // others have nine or eleven digits, start with 1, or are empty.
            assertEquals(listOf("0 912 345 678", "0912345678"), accepted(field, rule, phones))
        }
        // Syber's form counts the masked text: ten digits with the mask's three spaces.
        val syber = model<GetSyberLinkViewModel>(di.instance<GetSyberLinkViewModelFactory>())
        // Thirteen characters pass whatever the first digit, while the unspaced ten-character
        // number fails.
        assertEquals(listOf("0 912 345 678", "1 912 345 678"), accepted(syber.phoneNumber, syber.canSubmit, phones))
    }

    @Test
    fun codeFormsTakeTheirOperatorsLength() {
        val sudani = model<SudaniConfirmSubscribeViewModel>(di.instance<SudaniConfirmViewModelFactory>())
        val zain = model<ZainConfirmSubscribeViewModel>(di.instance<ZainConfirmViewModelFactory>())
        val codes = listOf("012345", "0123", "123", "12345", "12a4", "")
        // Only the six-digit sample passes for Sudani and only the four-digit one for Zain; 12a4
        // also has four characters, so Zain's rule checks for digits, not just length.
        assertEquals(listOf("012345"), accepted(sudani.codeInput, sudani.submitEnabled, codes))
        assertEquals(listOf("0123"), accepted(zain.codeText, zain.canSubmit, codes))
    }
}
