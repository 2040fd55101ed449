// Part of the web-service stand-in (see WebService.kt): the routes for Sudani, Zain and Syber subscriptions.
package webservice

import com.google.gson.JsonObject
import java.security.SecureRandom

private val phoneRule = Regex("0\\d{9}")
private val codeRandom = SecureRandom()

/** The subscription type each operator's subscribers have (the app reads 1 Sudani, 2 Syber, 3 Zain). */
private const val SUDANI = 1
private const val SYBER = 2
private const val ZAIN = 3

fun WebService.subscribeRoutes() {
    operatorRoutes("Sudani", SUDANI, codeDigits = 6)
    operatorRoutes("Zain", ZAIN, codeDigits = 4)
    syberRoutes()
}

/**
 * A new confirmation code, sent to the phone (a test reads it from subscribers[phone].code): Sudani
 * sends 6 digits, Zain and Syber 4, as their code screens accept.
 */
private fun newCode(digits: Int = 4): String =
    "%0${digits}d".format(codeRandom.nextInt(generateSequence(1) { it * 10 }.elementAt(digits)))

private fun serviceAnswer(code: Int, message: String) = JsonObject().apply {
    addProperty("code", code)
    addProperty("message", message)
}

/** The phone of the request, or null after answering its validation error. */
private fun WebService.checkedPhone(call: WebService.Call): String? {
    val phone = call.obj["phoneNumber"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
    if (!phone.matches(phoneRule)) {
        validationError(call, "PhoneNumber", "invalid_phone_number")
        return null
    }
    return phone
}

/**
 * Operator billing (Sudani, Zain): Init sends a code (or answers 2 when the phone already has a paid
 * subscription), ConfirmPay checks the code and answers the billing state (unpaid until a test's
 * markPaid), UnSubscribe ends a paid subscription of that operator.
 */
private fun WebService.operatorRoutes(operator: String, type: Int, codeDigits: Int) {
    route("POST", "$operator/Init") { call ->
        val phone = checkedPhone(call) ?: return@route
        val subscriber = subscriber(phone)
        if (subscriber.paid) {
            respond(call, 200, serviceAnswer(2, "already subscribed"))
        } else {
            subscriber.code = newCode(codeDigits)
            respond(call, 200, serviceAnswer(1, "code sent"))
        }
    }
    route("POST", "$operator/ConfirmPay") { call ->
        val phone = checkedPhone(call) ?: return@route
        val subscriber = subscribers[phone]
        val expected = subscriber?.code
        if (subscriber == null || expected == null) return@route respond(call, 200, serviceAnswer(3, "subscriber not found"))
        // The app sends the code as a number, so leading zeros are compared away.
        val code = call.obj["code"]?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
        if (code == null || code != expected.toInt()) return@route validationError(call, "Code", "invalid_code")
        respond(call, 200, serviceAnswer(1, if (subscriber.paid) "paid" else "unpaid"))
    }
    route("POST", "$operator/UnSubscribe") { call ->
        val phone = checkedPhone(call) ?: return@route
        val subscriber = subscribers[phone]
        if (subscriber == null || !subscriber.paid || subscriber.type != type) {
            return@route respond(call, 200, serviceAnswer(3, "subscriber not found"))
        }
        subscriber.paid = false
        subscriber.type = 0
        subscriber.code = null
        respond(call, 200, serviceAnswer(1, "unsubscribed"))
    }
}

/** The customer reference of a subscriber's card payment. */
private fun customerRef(subscriber: WebService.Subscriber) = "SP${subscriber.id}"

private fun WebService.byCustomerRef(ref: String?): WebService.Subscriber? =
    subscribers.values.firstOrNull { customerRef(it) == ref }

/**
 * Syber (card payment): SendOtp sends a code with the customer reference, GetLink checks the code
 * and answers the payment page's link; the page leads to /EPayment/Processed when the billing
 * stand-in holds the phone as paid (a test's markPaid), else to /EPayment/Cancel.
 */
private fun WebService.syberRoutes() {
    route("POST", "Syber/SendOtp") { call ->
        val phone = checkedPhone(call) ?: return@route
        val subscriber = subscriber(phone)
        if (subscriber.paid) {
            return@route respond(call, 200, serviceAnswer(2, "already subscribed"))
        }
        subscriber.code = newCode()
        respond(call, 200, serviceAnswer(1, "code sent").apply { addProperty("customerRef", customerRef(subscriber)) })
    }
    route("POST", "Syber/GetLink") { call ->
        val phone = checkedPhone(call) ?: return@route
        val subscriber = subscribers[phone]
        val expected = subscriber?.code
        if (subscriber == null || expected == null || call.obj["customerRef"]?.asString != customerRef(subscriber)) {
            return@route respond(call, 200, serviceAnswer(3, "subscriber not found"))
        }
        if (call.obj["code"]?.takeIf { it.isJsonPrimitive }?.asString != expected) {
            return@route validationError(call, "Code", "invalid_code")
        }
        if (subscriber.paid) return@route respond(call, 200, serviceAnswer(2, "already subscribed"))
        val ref = customerRef(subscriber)
        respond(call, 200, serviceAnswer(1, "payment link").apply {
            addProperty("customerRef", ref)
            addProperty("paymentLink", "$url/Service/v1.0/EPayment/Pay?customerRef=$ref")
        })
    }
    route("GET", "EPayment/Pay") { call ->
        val ref = call.query["customerRef"]
        val subscriber = byCustomerRef(ref) ?: return@route html(call, 404, "<p>Unknown payment</p>")
        html(call, 200, """
            <h3>Syber Pay</h3>
            <p>${subscriber.phone}</p>
            <p><a id="pay" href="$url/Service/v1.0/EPayment/Confirm?customerRef=$ref">Pay</a></p>
            <p><a id="cancel" href="$url/Service/v1.0/EPayment/Cancel?customerRef=$ref">Cancel</a></p>
        """.trimIndent())
    }
    route("GET", "EPayment/Confirm") { call ->
        val ref = call.query["customerRef"]
        val subscriber = byCustomerRef(ref) ?: return@route html(call, 404, "<p>Unknown payment</p>")
        // The billing stand-in: only a phone a test marked paid gets through.
        val result = if (subscriber.paid) "Processed" else "Cancel"
        call.exchange.responseHeaders.add("Location", "$url/Service/v1.0/EPayment/$result?customerRef=$ref")
        respondBytes(call.exchange, 302, "text/html; charset=utf-8", ByteArray(0))
    }
    route("GET", "EPayment/Processed") { call -> html(call, 200, "<p>Payment processed</p>") }
    route("GET", "EPayment/Cancel") { call -> html(call, 200, "<p>Payment cancelled</p>") }
}

private fun WebService.html(call: WebService.Call, status: Int, body: String) =
    respondBytes(call.exchange, status, "text/html; charset=utf-8", "<html><body>$body</body></html>".toByteArray())
