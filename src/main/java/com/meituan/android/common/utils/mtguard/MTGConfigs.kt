/*
 * Holds MTGuard's constants and MTGInterfaces, which builds implementations of the four
 * dfingerprint interfaces. Constructing MTGInterfaces(context) assigns dfpIdCallback,
 * additionalEnvChecker, dfpInfoProvider and dfpCypher inside its init block, and their setters are
 * private, so each instance's objects are fixed once built. The checker answers each query by
 * asking MTGuard, EnvCheck or a detection processor at call time. The provider mostly returns
 * constants, the callback stores a received id into MTGuard.mDfpID, and the cypher forwards to
 * MTGuard's AES helpers. Most methods first offer the call to PatchProxy and run their own body
 * only when no patch claims it.
 */
package com.meituan.android.common.utils.mtguard

import android.content.Context
import com.meituan.android.common.dfingerprint.DfpIdCallback
import com.meituan.android.common.dfingerprint.DfpInfoProvider
import com.meituan.android.common.dfingerprint.interfaces.AdditionalEnvChecker
import com.meituan.android.common.dfingerprint.interfaces.DfpCypher
import com.meituan.android.common.mtguard.MTGuard
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck
import com.meituan.android.common.pmsprotector.PMSProtector
import com.meituan.android.common.proxydetection.ProxyDetectionProcessor
import com.meituan.android.common.runtimestatus.RuntimeDetectProcessor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MTGConfigs {

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * dfpInfoProvider returns this value for both getChannel and source.
     */
    @kotlin.jvm.JvmField
    val MTGURD: kotlin.String = "MTGuard"

    @kotlin.jvm.JvmField
    val MTG_CONFIG: kotlin.String = "sec_mtg_settings"

    @kotlin.jvm.JvmField
    val KEY_LAST_ADD_PDD: kotlin.String = "pdd_lat"

    @kotlin.jvm.JvmField
    val PDD_KEY: kotlin.String = "pdd"

    // time gap in milliseconds
    @kotlin.jvm.JvmField
    val PDD_TIME_GAP = 7 * 24 * 60 * 60 * 1000

    /**
     * dfpInfoProvider returns this string unchanged from getMagicNumber, getPushToken and dpid.
     */
    @kotlin.jvm.JvmField
    val mtgVN: kotlin.String = "3.2.4.4"

    /**
     * The constructor's context is not stored as a property. Instead, the accStatus and getUUID
     * implementations capture it, so those objects hold a reference to it for as long as they
     * live.
     */
    class MTGInterfaces(context: Context) {

        companion object {
            /**
             * The init block and every anonymous implementation below share this redirect. Inside
             * those objects, the unqualified name changeQuickRedirect resolves to this companion
             * field before MTGConfigs.changeQuickRedirect.
             */
            @kotlin.jvm.JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * All four properties are assigned only in the unpatched branch of init. If PatchProxy
         * handles construction, reading any of them throws UninitializedPropertyAccessException.
         */
        lateinit var dfpIdCallback: DfpIdCallback
            private set
        lateinit var additionalEnvChecker: AdditionalEnvChecker
            private set
        lateinit var dfpInfoProvider: DfpInfoProvider
            private set
        lateinit var dfpCypher: DfpCypher
            private set

        init {

            // The flag false and the this argument mark an instance call. When a patch claims the
            // constructor, none of the four implementations below is created.
            if (PatchProxy.isSupport(arrayOf<Any?>(context), this, changeQuickRedirect, false, "e37a5b4748230dcbfd9205f4412db03f", 4611686018427387904L, arrayOf(Context::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, false, "e37a5b4748230dcbfd9205f4412db03f", arrayOf(Context::class.java), Void.TYPE)
            } else {


                // Every check queries its source on each call and nothing is cached here, so two
                // calls can give different answers if the underlying detector state changes.
                additionalEnvChecker = object :AdditionalEnvChecker{

                    public override fun accInfos() : String {
                         // This is the pattern each method below repeats: the arguments, this
                         // instance, the companion redirect and a per-method hash go to isSupport.
                         // A true answer routes the call to accessDispatch, and that result is
                         // cast to the method's return type.
                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "12ddecc6b36b01e0968713c0a6bff661", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.String::class.java)) {
                            return PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "12ddecc6b36b01e0968713c0a6bff661", arrayOf<Class<*>>(), java.lang.String::class.java) as kotlin.String
                        } else {

                            // A null from MTGuard becomes the literal "unknown", so callers always
                            // receive a non-null String.
                            return MTGuard.getAccessibilityInfos() ?: "unknown"
                        }

                    }
                    public override fun accStatus() : Boolean {

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "f84eeca9be0785674df56fba58723670", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            // The dispatched value is cast to java.lang.Boolean and then to
                            // Boolean, so a null dispatch result fails the cast.
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "f84eeca9be0785674df56fba58723670", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {

                            // This reads accessibility status through the context captured at
                            // construction.
                            return com.meituan.android.common.dfingerprint.collection.utils.AccessibilityUtils.getAccessibilityStatus(context)
                        }
                    }
                    public override fun debug() : Boolean{

                        // It returns false without consulting PatchProxy or any detector.
                        return false;
                    }
                    public override fun emu() : Boolean{

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "b2585bd33530fd5755460b3352467ab3", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "b2585bd33530fd5755460b3352467ab3", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {

                            // getIsEmulator returns an Int, and only a positive value counts as
                            // true; 0 or a negative value gives false.
                            return com.meituan.android.common.emulatordetection.EmulatorDetectionProcessor.getIsEmulator() > 0;
                        }
                    }
                    public override fun hasMal() : Int{

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "67be7ac1d264dba912aac99434aec723", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Integer.TYPE)) {
                            return (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "67be7ac1d264dba912aac99434aec723", arrayOf<Class<*>>(), java.lang.Integer.TYPE) as Int)
                        } else {

                            // The Int from RootDetectionProcessor is returned unchanged, with no
                            // threshold applied.
                            return com.meituan.android.common.rootdetection.RootDetectionProcessor.getHasMalWare()
                        }
                    }
                    public override fun hook(): Boolean{

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "1b6485f4d3215995e97864ea6371bc74", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "1b6485f4d3215995e97864ea6371bc74", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {
                             // hook, rom, loader and sig each test one bit of the same getIsUnsafe
                             // value: sig tests 0x1, rom 0x4, hook 0x8 and loader 0x10. For
                             // example, a value of 0x0C makes hook and rom true while sig and
                             // loader stay false.
                             return (RuntimeDetectProcessor.getIsUnsafe() and 8) > 0
                        }
                    }
                    public override fun isProxy() : Boolean{

                  if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "811ba1af2652c9d8d5b28b8b35547ad7", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "811ba1af2652c9d8d5b28b8b35547ad7", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {
                            // The answer comes straight from ProxyDetectionProcessor at call time.
                            return ProxyDetectionProcessor.getIsProxy()
                        }

                    }
                    public override fun loader() : Boolean{

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "7bac64096d536d71701a217b0c16e0f4", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "7bac64096d536d71701a217b0c16e0f4", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {

                        // The masked result can only be 0 or 16, so "> 0" works as a plain test of
                        // bit 0x10.
                        return  ((RuntimeDetectProcessor.getIsUnsafe() and 0x10) > 0)
                        }
                    }
                    // This method has no PatchProxy branch. It is true only when
                    // PMSProtector.pmsinfo is greater than zero.
                    fun pms() : Boolean {

                        return  PMSProtector.pmsinfo > 0
                    }
                    public override fun rom() : Boolean{

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "254b32949f5d822c9a9112836264df1d", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "254b32949f5d822c9a9112836264df1d", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {
                             // Bit 0x4 is tested. For example, a value of 0x05 sets both rom and
                             // sig, because 0x05 is 0x4 plus 0x1.
                             return  ((RuntimeDetectProcessor.getIsUnsafe() and 0x4) > 0)
                        }

                    }
                    public override fun root() : Boolean{

                        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "036ab8033cad9f27712571348920cd6e", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "036ab8033cad9f27712571348920cd6e", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {
                            // It delegates entirely to MTGuard.isrootDetect.
                            return MTGuard.isrootDetect()
                        }
                    }
                    public override fun sandbox() : Boolean{

                        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "cca8677658799067666322c4e4df63f2", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "cca8677658799067666322c4e4df63f2", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {

                                // checkEnv sends VIRTUAL_APP together with the application
                                // context. A null native reply becomes 0 there, so it reads as
                                // false here.
                                return  EnvCheck.checkEnv(Env.VIRTUAL_APP) != 0
                        }

                    }
                    public override fun sig() : Boolean{

                         if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "da7a48e25055341836b78a88c2776a1f", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "da7a48e25055341836b78a88c2776a1f", arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as java.lang.Boolean) as Boolean
                        } else {

                            // The lowest bit is tested. For example, a value of 0x11 makes both
                            // sig and loader true.
                            return ((RuntimeDetectProcessor.getIsUnsafe() and 1) > 0)
                        }

                    }
                    public override fun uiAutomatorCounts(): Int{

                        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "fa4b95e3ce03850f61d706af4a8860d2", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.Integer.TYPE)) {
                            // The dispatched value is cast to Integer and then to Int, so a null
                            // dispatch result fails the cast.
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "fa4b95e3ce03850f61d706af4a8860d2", arrayOf<Class<*>>(), java.lang.Integer.TYPE) as Integer) as Int
                        } else {

                            // The click count from MTGuard is passed through unchanged.
                            return MTGuard.uiAutomatorClickCount()
                        }
                    }

                }
                
                

                // Only onSuccess changes state, by writing into the shared MTGuard.mDfpID.
                dfpIdCallback = object: DfpIdCallback{

                    public override fun onFailed(code: Int, msg: String) {

                        // Outside the PatchProxy branch this callback does nothing, so a failure
                        // leaves MTGuard.mDfpID as it was.
                        if (PatchProxy.isSupport(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, "a57f63563ac901d72f8fa60503ce7f3c", 4611686018427387904L, arrayOf<java.lang.Class<*>>(java.lang.Integer.TYPE, java.lang.String::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, "a57f63563ac901d72f8fa60503ce7f3c", arrayOf<java.lang.Class<*>>(java.lang.Integer.TYPE, java.lang.String::class.java), Void.TYPE)
                        }
                    }

                    public override fun onSuccess(mDfpId:String ,expireTime: Long,  msg :String) {

                        if (PatchProxy.isSupport(arrayOf<Any?>(mDfpId, expireTime, msg), this, changeQuickRedirect, false, "5061882827aaafe6592e16b07754085b", 4611686018427387904L, arrayOf<java.lang.Class<*>>(java.lang.String::class.java, java.lang.Long.TYPE, java.lang.String::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf<Any?>(mDfpId, expireTime, msg), this, changeQuickRedirect, false, "5061882827aaafe6592e16b07754085b", arrayOf<java.lang.Class<*>>(java.lang.String::class.java, java.lang.Long.TYPE, java.lang.String::class.java), Void.TYPE)
                        } else if (System.currentTimeMillis() <= expireTime) {

                            // expireTime is compared directly with System.currentTimeMillis, so it
                            // must be epoch milliseconds. With expireTime 1000, a time of 1000
                            // stores the id, while a time of 1001 leaves the previous value.
                            com.meituan.android.common.mtguard.MTGuard.mDfpID = (mDfpId)
                        }


                    }
                }



                // Only getUUID computes anything; the other getters return constants from
                // MTGConfigs or literals, and optional always returns null.
                dfpInfoProvider = object:DfpInfoProvider {
                    public override fun getUUID():String {

                        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, false, "7853e8c8e847d0f99d0c2990286fc6c1", 4611686018427387904L, arrayOf<Class<*>>(), java.lang.String::class.java)) {
                            // The dispatched value is cast to java.lang.String and converted with
                            // toString(), so a null dispatch result fails the cast.
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, false, "7853e8c8e847d0f99d0c2990286fc6c1", arrayOf<Class<*>>(), java.lang.String::class.java) as java.lang.String).toString()
                        } else {

                            // The UUID is fetched on every call through GetUUID's shared instance,
                            // using the captured context.
                            return com.meituan.uuid.GetUUID.getInstance().getUUID(context);
                        }

                    }
                    public override fun getMagicNumber() :String{

                        return mtgVN;
                    }
                    public override fun getPushToken():String{

                        return mtgVN;
                    }
                    public override fun getChannel():String{

                        return MTGURD;
                    }
                    public override fun source():String{

                        return MTGURD;
                    }
                    public override fun business():String{

                        return "bus"
                    }
                    public override fun optional() : String?{

                        return null;
                    }
                    public override fun dpid() : String{

                        return mtgVN;
                    }
                }
                // decrypt and encrypt pass the same key bytes and the algorithm name "AES" to
                // MTGuard, so a change to either argument in one method must be mirrored in the
                // other to keep them paired.
                dfpCypher =object : DfpCypher{
                    public override  fun decrypt(data:ByteArray) : ByteArray?{

                        if (PatchProxy.isSupport(arrayOf<Any?>(data), this, changeQuickRedirect, false, "d7f0ce07f4c1318d56a195e053d59545", 4611686018427387904L, arrayOf(ByteArray::class.java), ByteArray::class.java)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(data), this, changeQuickRedirect, false, "d7f0ce07f4c1318d56a195e053d59545", arrayOf(ByteArray::class.java), ByteArray::class.java) as kotlin.ByteArray?)
                        } else {

                            // Kotlin's toByteArray() with no argument encodes in UTF-8. A null
                            // result from MTGuard passes through the nullable return type.
                            return com.meituan.android.common.mtguard.MTGuard.decryptAES(data, "aesKey".toByteArray(), "AES")
                        }

                    }
                    public override fun encrypt(data:ByteArray) : ByteArray?{

                      if (PatchProxy.isSupport(arrayOf<Any?>(data), this, changeQuickRedirect, false, "7fda133559e194742b3f909e8cebd298", 4611686018427387904L, arrayOf(ByteArray::class.java), ByteArray::class.java)) {
                            return  (PatchProxy.accessDispatch(arrayOf<Any?>(data), this, changeQuickRedirect, false, "7fda133559e194742b3f909e8cebd298", arrayOf(ByteArray::class.java), ByteArray::class.java) as kotlin.ByteArray?)
                        } else {

                            // Its arguments match decrypt above, and it returns MTGuard's result,
                            // which may be null.
                            return com.meituan.android.common.mtguard.MTGuard.encryptAES(data, "aesKey".toByteArray(), "AES")
                        }
                    }
                }
            }
        }
    }
}
