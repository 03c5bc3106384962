/*
 * Runs a property fee payment: tapping the pay button asks the server for an order string, hands
 * it to the Alipay SDK on a worker thread, and reports the outcome through a Handler on the main
 * thread. payV2 calls getOrderInfo, and the reply arrives in restfulSuccess under
 * ORDER_INFO_REQUEST_CODE. The SDK result is posted to mHandler with sdkPayFlag, and
 * AlipayResultHandler shows a toast based on its status. authV2 builds a signed auth string from
 * the companion values and returns early with a toast while any of them is empty.
 */
package cn.com.calvera.jayfai.module.propertyplatform.propertypay

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import cn.com.calvera.android.kindframe.file.Logger
import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.android.kindframe.java.mvp.contract.ViewContract
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import cn.com.calvera.jayfai.injection.AppComponentImpl
import cn.com.calvera.jayfai.module.propertyplatform.propertypay.model.AuthResult
import cn.com.calvera.jayfai.module.propertyplatform.propertypay.model.PayResult
import cn.com.calvera.jayfai.module.propertyplatform.propertypay.signature.OrderInfoUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonElement
import com.google.gson.JsonParser

@Suppress("DEPRECATION")
class PropertyPayActivity : JayfAiBaseActivity<RestfulPresenter>(), ViewContract.RestfulView {
    companion object {
        /**
         * This request code is passed to presenter.submit and matched in restfulSuccess to route
         * the order reply.
         */
        const val ORDER_INFO_REQUEST_CODE = 101
        val appId: String = ""
        val partner: String = ""
        val targetId: String = ""
        //商户私钥
        val privateKey: String = ""
        /**
         * These message what codes tell AlipayResultHandler whether msg.obj holds a pay result map
         * or an auth result map.
         */
        private val sdkPayFlag: Int = 1
        private val sdkAuthFlag: Int = 2
    }

    override fun attachLayoutRes(): Int = R.layout.activity_propertypay

    override fun initData() {
    }

    override fun getAction(): String = ""

    override fun initInject() {
        AppComponentImpl
                .newBuilder()
                .javaModule(JavaModule(this))
                .build()
                .inject(this)
    }

    override fun initViews() {
        setupToolBar().setTitle("物业缴费")
    }

    fun authV2() {
        if (TextUtils.isEmpty(partner) ||
                TextUtils.isEmpty(appId) ||
                TextUtils.isEmpty(privateKey) ||
                TextUtils.isEmpty(targetId)) {
            ToastUtils.showShort("Error: Missing \"PARTNER\", \"APP_ID\", \"RSA_PRIVATE\", or \"TARGET_ID\" in PropertyPayActivity.")
            return
        }

        val isRsa2 = privateKey.length > 0
        val params: Map<String, String> = OrderInfoUtils.buildAuthInfoMap(partner, appId, targetId, isRsa2)
        val orderParam: String = OrderInfoUtils.buildOrderParam(params)
        // The signature is computed over the same params map as the order string, and the two are
        // joined with an ampersand.
        val sign: String = OrderInfoUtils.getSign(params, privateKey, isRsa2)
        val authInfo = "$orderParam&$sign"
        val authRunnable = Runnable {
        }
        val authThread = Thread(authRunnable)!!
        authThread.start()
    }

    /**
     * 支付
     */
    fun payV2() {
        getOrderInfo()
    }

    private fun getOrderInfo() {
        // No parameters are sent, so the get_order_info action alone identifies the request.
        val params = HashMap<String, Any>(1)
        presenter.submit(paramsBuilder().action("get_order_info").params(params).build(), ORDER_INFO_REQUEST_CODE)
    }

    /**
     * The handler is built on the main thread through the no-argument Handler constructor, so it
     * binds to the main looper and handleMessage runs there even when the message comes from the
     * payment thread.
     */
    private class AlipayResultHandler : Handler() {

        override fun handleMessage(msg: Message) {
            val resultObj: Any? = msg.obj
            Logger.log("alipay result:$resultObj")
            val what = msg.what
            if (what == sdkPayFlag) {
                @Suppress("UNCHECKED_CAST")
                val payResult: Map<String?, String?> = msg.obj as Map<String?, String?>
                val result = PayResult(payResult)
                result.getResult()
                val resultStatus: String? = result.getResultStatus()
                // A payment counts as successful only when the resultStatus text equals "9000";
                // any other value, null included, falls to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功，$result")
                } else {
                    ToastUtils.showShort("支付失败，$result")
                }
            } else if (what == sdkAuthFlag) {
                @Suppress("UNCHECKED_CAST")
                val authResult = AuthResult(msg.obj as Map<String?, String?>, true)

                val resultStatus = authResult.getResultStatus()

                // Auth needs both resultStatus "9000" and resultCode "200"; if either differs, the
                // failure toast is shown.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    ToastUtils.showShort("授权成功，$authResult")
                } else {
                    ToastUtils.showShort("授权失败，$authResult")
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = AlipayResultHandler()

    @OnClick(R.id.tv_pay)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_pay -> payV2()
        }
    }

    override fun restfulSuccess(data: String?, position: Int) {
        when (position) {
            ORDER_INFO_REQUEST_CODE -> {
                val json = JsonParser().parse(data)
                // The reply must be a JSON object whose OrderInfo member holds the order string
                // passed to the SDK.
                val tempJson: JsonElement = json.asJsonObject.get("OrderInfo")
                val orderInfo = tempJson.asString

                // PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread.
                // Its result map comes back through mHandler rather than touching views here.
                Thread(Runnable {
                    val result = com.alipay.sdk.app.PayTask(this).payV2(orderInfo, true)
                    mHandler.sendMessage(mHandler.obtainMessage(sdkPayFlag, result))
                }).start()
            }
        }
    }
}
