/*
 * Wraps a FaceUnity beauty pipeline behind static entry points for a video capture path. setup and
 * init start online authorization and create the shared data factory and renderer, and bindView
 * hooks a panel to that factory. GL callbacks bind the renderer and beauty item on the render
 * thread before frames are drawn. All state lives in companion fields shared across threads:
 * hasRelease marks an explicit release, needsGlBind asks the next GL-thread pass to rebind, and
 * setupInProgress with setupLock keeps authorization from being started twice. presentFrame falls
 * back to the last beautified texture when a pass fails, and counters time the gap from GL context
 * creation to the first beautified frame.
 */
package com.torlera.beauty.fu

import android.content.Context
import android.os.SystemClock
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.faceunity.core.callback.OperateCallback
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.faceunity.FURenderKit
import com.faceunity.nama.FUConfig
import com.faceunity.nama.FURenderer
import com.faceunity.nama.data.FaceUnityDataFactory
import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyData
import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils
import com.faceunity.nama.listener.FURendererListener
import com.faceunity.nama.profile.CSVUtils
import com.faceunity.nama.repo.FaceBeautySource
import com.faceunity.nama.ui.FaceUnityView
import com.faceunity.nama.utils.FuDeviceUtils
import com.torlera.common.CommonAppContext
import com.torlera.common.http.CommonHttpUtilX
import com.torlera.common.utils.LogUtil
import com.torlera.common.utils.ObjUtil

class FUUtil {
    companion object {
        private const val TAG = "beauty"

        /**
         * Frame-log timing state, reset on both GL context creation and destruction; a zero here
         * means no context is being timed, so elapsedSinceGl reports -1.
         */
        private var glCreatedElapsed = 0L
        private var framesSinceGl = 0
        private var loggedBeautyOn = false

        // 是否已释放美颜
        private var hasRelease: Boolean = false

        @Volatile
        private var setupInProgress: Boolean = false
        var start: Long = 0
        private val setupLock = Any()
        /**
         * True means the next prepareFrameOnGlThread must run forceBindOnGlThread even if the
         * renderer and item look ready; only a successful bind in forceBindOnGlThread sets it back
         * to false.
         */
        @Volatile
        private var needsGlBind: Boolean = true
        /**
         * Last texture presentFrame handed out as beautified; cleared on GL context loss, so a
         * texture id from the lost context is never returned again.
         */
        private var lastBeautyTextureId = 0

        private var mCSVUtils: CSVUtils? = null

        private var mFaceUnityDataFactory: FaceUnityDataFactory? = null
        private var mFURenderer: FURenderer? = null
        /**
         * Throttle state for canCheck; starting at -1 makes the first call pass.
         */
        private var lastCheckTime = -1L
        private var CHECK_INTERVAL = 30000 // 30秒

        @JvmStatic
        fun getCSVUtils(): CSVUtils? = mCSVUtils

        /**
         * Returns true at most once per CHECK_INTERVAL and records that moment. Example: true at
         * t=100000, false at 120000 (20000 is not over 30000), true again at 130001.
         */
        fun canCheck(): Boolean {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCheckTime > CHECK_INTERVAL) {
                lastCheckTime = currentTime
                return true
            }
            return false
        }

        /**
         * Reads the renderer's static auth flag; every path below treats it as "authorized".
         */
        fun getInitStatus() = FURenderer.RenderInitStatus

        /**
         * 外部接口：添加美颜视图
         * @param activity 宿主Activity
         * @param type 为1时弹出美颜面板
         */
        @JvmStatic
        fun addView(activity: AppCompatActivity, type: Int) {
            // Only type 1 shows the panel; any other value does nothing.
            if (type == 1) {
                FUDialog().show(activity.supportFragmentManager, "FUDialog")
            }
        }

        /**
         * 外部接口：绑定美颜视图
         * @param faceUnityView 外部传入的美颜View
         */
        @JvmStatic
        fun bindView(faceUnityView: FaceUnityView) {
            // Forces a re-setup after a release or before auth. If auth is still pending,
            // ensureAuthAndPrepare returns early after starting setup, but the factory already
            // exists, so the disk sync and view binding below still run.
            ensureAuthAndPrepare(forceReSetup = hasRelease || !getInitStatus(), reloadFromDisk = hasRelease)
            mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.syncFromDisk()
            mFaceUnityDataFactory?.let {
                faceUnityView.bindDataFactory(it)
            }
        }

        /**
         * 外部接口：释放美颜
         */
        @JvmStatic
        fun release() {
            // Marks the release and requests a rebind before releasing the renderer, so the next
            // bindView or onCreate clears hasRelease and the next GL-thread pass binds again.
            hasRelease = true
            needsGlBind = true
            mFURenderer?.release()
        }

        /**
         * 在线授权初始化
         */
        fun setupOnline(mContext: Context) {
            setup(mContext)
        }

        /**
         * 外部接口：初始化美颜SDK和引擎
         * @param mContext 应用上下文
         */
        @JvmStatic
        fun setup(mContext: Context) {
            ensureSetupOnce(mContext.applicationContext)
        }

        /**
         * Double-checked entry: the unlocked check skips the lock once authorized, and the locked
         * check plus setupInProgress make concurrent callers return while a request is in flight.
         */
        private fun ensureSetupOnce(context: Context) {
            if (getInitStatus()) return
            synchronized(setupLock) {
                if (getInitStatus() || setupInProgress) return
                setupInProgress = true
            }
            Log.d(LogUtil.LOG_BEAUTY, "初始化美颜鉴权")
            FURenderer.getInstance().setup(context, object : OperateCallback {
                override fun onSuccess(code: Int, msg: String) {
                    // Only code 200 is treated as authorized here.
                    if (code != 200) return
                    setupInProgress = false
                    FUConfig.DEVICE_LEVEL = FuDeviceUtils.judgeDeviceLevel(true)
                    Log.d(LogUtil.LOG_BEAUTY, "美颜鉴权成功")
                    // Set so the first GL-thread pass after authorization binds the beauty item.
                    needsGlBind = true
                    // 关闭分辨率自适应
                    FURenderKit.getInstance().setDynamicQualityControl(false)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    setupInProgress = false
                    Log.e(TAG, "美颜鉴权失败: $errCode $errMsg")
                    FuDeviceUtils.getDeviceName()
                    FuDeviceUtils.judgeDeviceLevel()
                }
            })
            // The device level is computed right after starting setup, so it is set before any
            // callback arrives; a successful callback computes it again.
            FUConfig.DEVICE_LEVEL = FuDeviceUtils.judgeDeviceLevel(true)
        }

        /**
         * 初始化相关数据并确保已发起鉴权。
         */
        @JvmStatic
        fun init() {
            // Creates the factory and renderer lazily and starts auth. isNewFactory is captured
            // before creation, so the default parameters are logged only when the factory is first
            // built.
            FUDiskFaceBeautyUtils.init(CommonAppContext.getInstance())
            val isNewFactory = mFaceUnityDataFactory == null
            if (mFaceUnityDataFactory == null) {
                mFaceUnityDataFactory = FaceUnityDataFactory(-1)
            }
            if (mFURenderer == null) {
                mFURenderer = FURenderer.getInstance()
            }
            val context = CommonAppContext.getInstance()
            ensureSetupOnce(context)
            if (isNewFactory) {
                LogUtil.print(
                    "beauty",
                    "美颜参数:${ObjUtil.getBeanToJson(mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.defaultFaceBeauty)}",
                )
            }
        }

        @JvmStatic
        fun onCreate() {
            // After a release, clears hasRelease and reloads saved parameters from disk; otherwise
            // it only ensures auth and flags a rebind if the renderer is not ready.
            ensureAuthAndPrepare(forceReSetup = hasRelease, reloadFromDisk = hasRelease)
        }

        /**
         * 音频采集启动前调用：仅授权+数据准备，不绑 GL 渲染器。
         */
        @JvmStatic
        fun prepareForMicCapture() {
            // Runs init then onCreate without touching GL state; the GL bind is left to the render
            // thread.
            Log.i(TAG, "prepareForMicCapture before ${beautyState()}")
            init()
            onCreate()
            Log.i(TAG, "prepareForMicCapture after ${beautyState()}")
        }

        /**
         * TRTC GL 上下文创建（渲染线程）。
         */
        @JvmStatic
        fun onTrtcGlContextCreated() {
            // Restarts the frame-log clock and counters for this context.
            glCreatedElapsed = SystemClock.elapsedRealtime()
            framesSinceGl = 0
            loggedBeautyOn = false
            Log.i(
                TAG,
                "onGLContextCreated before ${beautyState()} " +
                    "level=${FUConfig.DEVICE_LEVEL} thread=${Thread.currentThread().name}"
            )

            // 保证鉴权与数据就绪
            init()
            // Binds the factory to the current renderer before prepareRenderer, whose onPrepare
            // turns on warp anti-aliasing.
            mFaceUnityDataFactory?.bindCurrentRenderer()
            val renderer = mFURenderer ?: FURenderer.getInstance()
            mFURenderer = renderer
            renderer.prepareRenderer(object : FURendererListener {
                override fun onPrepare() {
                    enableWarpAntiAliasLikeDemo()
                }

                override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) {}
                override fun onFpsChanged(fps: Double, callTime: Double) {}
                override fun onRelease() {}
            })
            // 等待美颜句柄加载，必要时重绑一次
            val glReadyLoaded = waitUntilBeautyItemLoaded()
            Log.i(
                TAG,
                "onGLContextCreated after bind loaded=$glReadyLoaded " +
                    "+${elapsedSinceGl()}ms ${beautyState()} switch=${renderer.isRendererEnabled}"
            )
        }

        /** 鉴权/渲染器就绪后才可能出现美颜句柄，先等再决策是否重绑。 */
        private fun waitUntilBeautyItemLoaded(): Boolean {
            // A second wait follows a rebind only when the first 1000 ms pass without the item
            // loading.
            if (waitBeautyHandle(1000)) return true
            Log.i(TAG, "beauty bundle missing after wait, rebind ${beautyState()}")
            mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.rebindFaceBeauty()
            return waitBeautyHandle(1000)
        }

        /**
         * Polls every 5 ms until the item loads or the deadline passes, so a 1000 ms timeout is
         * roughly 200 polls. On interrupt, it restores the flag and returns the loaded state at
         * that moment.
         */
        private fun waitBeautyHandle(timeoutMs: Long): Boolean {
            val deadline = SystemClock.elapsedRealtime() + timeoutMs
            while (!isBeautyItemLoaded()) {
                if (SystemClock.elapsedRealtime() >= deadline) return false
                try {
                    Thread.sleep(5)
                } catch (_: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return isBeautyItemLoaded()
                }
            }
            return true
        }

        /**
         * TRTC 采集回调：绘制一帧美颜纹理。
         */
        @JvmStatic
        fun drawTrtcFrame(textureId: Int, width: Int, height: Int, frontCamera: Boolean): Int {
            // Captured before drawing, so the log can show the item becoming loaded during this
            // very frame.
            val beautyLoadedBefore = isBeautyItemLoaded()
            val renderer = mFURenderer ?: FURenderer.getInstance()
            renderer.setInputInfo(
                if (frontCamera) CameraFacingEnum.CAMERA_FRONT else CameraFacingEnum.CAMERA_BACK
            )
            val outId = renderer.onDrawFrameSingleInput(textureId, width, height)
            // Re-applied after every frame, using the current device level.
            enableWarpAntiAliasLikeDemo()
            logFrameUntilBeauty(textureId, outId, beautyLoadedBefore)
            return outId
        }

        /** 按设备等级为美颜 bundle 开启形变抗锯齿。 */
        private fun enableWarpAntiAliasLikeDemo() {
            // Enabled only when DEVICE_LEVEL is above 1; a level of 1 or lower turns it off.
            FURenderKit.getInstance().enableWarpAntiAlias(
                FaceBeautySource.BUNDLE_FACE_BEAUTIFICATION,
                FUConfig.DEVICE_LEVEL > 1
            )
        }

        /** 美颜生效前记录帧日志：前30帧、每15帧或美颜已加载时打印，生效后只记一次。 */
        private fun logFrameUntilBeauty(inputId: Int, outputId: Int, beautyLoadedBefore: Boolean) {
            framesSinceGl++
            val beautyLoadedAfter = isBeautyItemLoaded()
            // An output of 0 or less, or the same id as the input, is counted as the unprocessed
            // camera frame.
            val raw = outputId <= 0 || outputId == inputId
            // Until beauty is seen on, it logs frames 1 to 30, then frames 45, 60, 75 and so on,
            // plus any frame in which the item reports loaded.
            if (!loggedBeautyOn && (framesSinceGl <= 30 || framesSinceGl % 15 == 0 || beautyLoadedAfter)) {
                Log.i(
                    TAG,
                    "frame#$framesSinceGl +${elapsedSinceGl()}ms in=$inputId out=$outputId " +
                        "loadedBefore=$beautyLoadedBefore loadedAfter=$beautyLoadedAfter raw=$raw ${beautyState()}"
                )
            }
            // Beauty counts as on only with a loaded item and a distinct positive output; it is
            // logged once per GL context, because loggedBeautyOn resets on create and destroy.
            if (!loggedBeautyOn && beautyLoadedAfter && outputId > 0 && outputId != inputId) {
                loggedBeautyOn = true
                Log.i(TAG, "beauty on at frame#$framesSinceGl +${elapsedSinceGl()}ms out=$outputId")
            }
        }

        private fun elapsedSinceGl(): Long {
            if (glCreatedElapsed == 0L) return -1L
            return SystemClock.elapsedRealtime() - glCreatedElapsed
        }

        private fun beautyState(): String {
            val dataFactory = mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory
            val renderKit = FURenderKit.getInstance().faceBeauty
            // Compares by identity whether the render kit's active face beauty is the factory's
            // default instance.
            val same = renderKit != null && renderKit === dataFactory?.defaultFaceBeauty
            return "auth=${getInitStatus()} hasRelease=$hasRelease loaded=${isBeautyItemLoaded()} " +
                "faceSet=${renderKit != null} same=$same"
        }

        /**
         * TRTC GL 上下文销毁：释放 GL 上下文相关资源。
         */
        @JvmStatic
        fun onTrtcGlContextDestroyed() {
            Log.i(
                TAG,
                "onGLContextDestroyed frames=$framesSinceGl beautyOn=$loggedBeautyOn " +
                    "+${elapsedSinceGl()}ms ${beautyState()}"
            )
            // Cleared so elapsedSinceGl returns -1 until the next context is created.
            glCreatedElapsed = 0L
            framesSinceGl = 0
            loggedBeautyOn = false
            mFURenderer?.releaseOnGlContext()
        }

        /** GL 上下文可用（含仅重绑场景）：标记在 GL 线程重绑 FaceUnity item */
        @JvmStatic
        fun onGlContextReady() {
            LogUtil.print(TAG, "onGlContextReady: rebind beauty on GL thread, hasRelease=$hasRelease")
            // The flag is set first so prepareFrameOnGlThread rebinds even when the renderer and
            // item already look ready.
            needsGlBind = true
            prepareFrameOnGlThread()
        }

        /** GL 上下文丢失：只释放 GL 资源，保留鉴权与美颜参数 */
        @JvmStatic
        fun onGlContextLost() {
            LogUtil.print(TAG, "onGlContextLost: release GL resources only, keep auth")
            needsGlBind = true
            // Clears the fallback texture before releasing the GL resources; auth and beauty
            // parameters are kept.
            lastBeautyTextureId = 0
            mFURenderer?.releaseGlContext()
        }

        /** 已废弃：不在采集线程恢复 renderer */
        @Deprecated("Do not recover on capture thread")
        @JvmStatic
        fun recoverRendererIfNeeded() {}

        @Deprecated("Do not recover on capture thread")
        @JvmStatic
        fun recoverRendererIfNeeded(forceFullReset: Boolean) {}

        @JvmStatic
        fun onProcessFailure() {
        }

        @JvmStatic
        fun onProcessSuccess() {
        }

        /**
         * 在当前 GL 线程重绑美颜。
         */
        @JvmStatic
        fun rebindOnCurrentGlThread() {
            // No rebind happens before auth or after an explicit release.
            if (!getInitStatus() || hasRelease) return
            needsGlBind = true
            prepareFrameOnGlThread()
        }

        /**
         * 在 GL 渲染线程绘制前调用，按需重绑美颜。
         */
        @JvmStatic
        fun prepareFrameOnGlThread() {
            // 关闭分辨率自适应
            FURenderKit.getInstance().setDynamicQualityControl(false)
            // Fast path: skip when no rebind was asked and both renderer and item are ready.
            // Dynamic quality control is still turned off on every call, before this check.
            if (!needsGlBind && isRendererReady() && isBeautyItemLoaded()) return
            // After a release nothing rebinds here until bindView or onCreate clears hasRelease.
            if (hasRelease) return

            // When not yet authorized, starts setup and waits up to 800 ms. If auth lands in time,
            // the bind happens in this same call; otherwise a later frame retries.
            if (!getInitStatus()) {
                ensureSetupOnce(CommonAppContext.getInstance())
                waitUntilAuthReady()
            }
            if (getInitStatus() && !hasRelease) {
                forceBindOnGlThread()
            }
        }

        /**
         * 单次绘制入口：按需重绑后绘制美颜帧。
         */
        @JvmStatic
        fun renderFrame(textureId: Int, width: Int, height: Int, frontCamera: Boolean): Int {
            // Makes up to two bind attempts before drawing and returns 0 if still not ready. A
            // non-positive draw result triggers a forced rebind and one more draw.
            prepareFrameOnGlThread()
            if (!isRendererReady() || !isBeautyItemLoaded()) {
                forceBindOnGlThread()
            }
            if (!isRendererReady() || !isBeautyItemLoaded()) return 0
            var outputId = drawFrame(textureId, width, height, frontCamera)
            if (outputId <= 0) {
                needsGlBind = true
                forceBindOnGlThread()
                if (!isBeautyItemLoaded()) return 0
                outputId = drawFrame(textureId, width, height, frontCamera)
            }
            return outputId
        }

        /**
         * 保证不会把原始相机帧直接交给上层发送。
         */
        @JvmStatic
        fun presentFrame(textureId: Int, width: Int, height: Int, frontCamera: Boolean): Int {
            // A failed pass sets needsGlBind, so the next renderFrame rebinds before drawing
            // again. On failure it returns the last beauty texture if there is one, otherwise the
            // (possibly 0) result, so a raw camera frame is not returned as beautified.
            val outputId = renderFrame(textureId, width, height, frontCamera)
            if (outputId > 0 && isBeautyItemLoaded()) {
                lastBeautyTextureId = outputId
                return outputId
            }
            // Any pass that is not a loaded positive output requests a rebind for the next frame.
            needsGlBind = true
            return lastBeautyTextureId.takeIf { it > 0 } ?: outputId
        }

        @JvmStatic
        fun markBeautyReload() {
            // Only sets the flag; the rebind itself happens on the next GL-thread prepare.
            needsGlBind = true
        }

        @JvmStatic
        fun isRendererReady(): Boolean =
            getInitStatus() && mFURenderer?.isRendererEnabled == true && !hasRelease

        @JvmStatic
        fun renderTexture(textureId: Int, width: Int, height: Int, frontCamera: Boolean): Int =
            drawFrame(textureId, width, height, frontCamera)

        private fun drawFrame(textureId: Int, width: Int, height: Int, frontCamera: Boolean): Int {
            val renderer = mFURenderer ?: FURenderer.getInstance()
            renderer.setInputInfo(
                if (frontCamera) CameraFacingEnum.CAMERA_FRONT else CameraFacingEnum.CAMERA_BACK
            )
            return renderer.onDrawFrameSingleInput(textureId, width, height)
        }

        /**
         * Reports false when the factory or its beauty data factory is missing.
         */
        private fun isBeautyItemLoaded(): Boolean =
            mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.isBeautyItemLoaded == true

        private fun waitUntilAuthReady() {
            // Gives auth an 800 ms budget, polling every 5 ms; it returns silently on timeout or
            // interrupt, so callers must check getInitStatus again.
            val deadline = SystemClock.elapsedRealtime() + 800L
            while (!getInitStatus() && SystemClock.elapsedRealtime() < deadline) {
                try {
                    Thread.sleep(5)
                } catch (_: InterruptedException) {
                    Thread.currentThread().interrupt()
                    break
                }
            }
        }

        /**
         * hasRelease is cleared before the auth check. Without auth, it starts setup and returns
         * early, skipping the disk reload; needsGlBind is already true, so the GL thread binds
         * once auth completes. bindView syncs from disk itself, but onCreate does not.
         */
        private fun ensureAuthAndPrepare(forceReSetup: Boolean, reloadFromDisk: Boolean = false) {
            FUDiskFaceBeautyUtils.init(CommonAppContext.getInstance())
            if (mFaceUnityDataFactory == null) {
                mFaceUnityDataFactory = FaceUnityDataFactory(-1)
            }
            if (mFURenderer == null) {
                mFURenderer = FURenderer.getInstance()
            }
            if (forceReSetup) {
                hasRelease = false
            }
            if (!getInitStatus()) {
                needsGlBind = true
                ensureSetupOnce(CommonAppContext.getInstance())
                return
            }
            if (reloadFromDisk) {
                mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.syncFromDisk()
            }
            if (forceReSetup || !isRendererReady()) {
                needsGlBind = true
            }
        }

        /**
         * 在 GL 线程上把全局 FaceUnity 编排层重新及时重绑到当前 GL 上下文。
         */
        private fun forceBindOnGlThread() {
            // Order matters here: AI state is restored after a GL release before the item is
            // bound. A failed bind leaves needsGlBind true and hasRelease unchanged, so the next
            // frame tries again.
            if (!getInitStatus()) return
            FUDiskFaceBeautyUtils.init(CommonAppContext.getInstance())
            if (mFaceUnityDataFactory == null) {
                mFaceUnityDataFactory = FaceUnityDataFactory(-1)
            }
            if (mFURenderer == null) {
                mFURenderer = FURenderer.getInstance()
            }

            val renderKit = FURenderKit.getInstance()
            renderKit.setDynamicQualityControl(false)
            mFURenderer?.restoreAiAfterGlRelease()
            val bound = mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.bindOnGlThread() == true
            // Dynamic quality control is turned off both before and after the bind.
            renderKit.setDynamicQualityControl(false)
            if (!bound) {
                needsGlBind = true
                return
            }
            // Only a successful bind clears both flags; the renderer's onRelease callback below
            // sets them again.
            hasRelease = false
            needsGlBind = false

            try {
                mFURenderer?.prepareRenderer(object : FURendererListener {
                    override fun onPrepare() {}
                    override fun onRelease() {
                        hasRelease = true
                        needsGlBind = true
                    }

                    override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) {}
                    override fun onFpsChanged(fps: Double, callTime: Double) {}
                })
                // Front camera is only the default here; drawFrame sets the actual facing on every
                // frame.
                mFURenderer?.setInputInfo(CameraFacingEnum.CAMERA_FRONT)
            } catch (t: Throwable) {
                // A throw during prepare keeps the rebind request, so the next frame retries.
                needsGlBind = true
                Log.e(TAG, "forceBindOnGlThread failed", t)
            }
        }

        /**
         * 外部接口：保存美颜
         */
        @JvmStatic
        fun save() {
            // Nothing is saved when the factory or defaultFaceBeauty is null. Parameters that fail
            // the persistence check are skipped, and write errors are logged rather than thrown.
            mFaceUnityDataFactory?.mFaceBeautyAndFilterDataFactory?.let {
                it.defaultFaceBeauty?.run {
                    if (!FUDiskFaceBeautyUtils.isValidForPersistence(this)) {
                        Log.w(TAG, "skip save: beauty params invalid or all zero")
                        return
                    }
                    try {
                        FUDiskFaceBeautyUtils.saveFaceBeautyData2File(
                            FUDiskFaceBeautyData(),
                            this,
                            it.getBeautyFilters()
                        )
                    } catch (t: Throwable) {
                        Log.e(TAG, "save face beauty failed", t)
                    }
                }
            }
        }

        /**
         * 检测人脸是否在画面中可见
         */
        @JvmStatic
        fun isTracking(): Int {
            // Returns 0 before auth. It then reads the renderer's private mFURenderKit field by
            // reflection and calls getFUAIController and isTracking on it. A null at any step, a
            // non-Int result or any exception yields 0.
            if (!getInitStatus())
                return 0
            return try {
                val renderer = mFURenderer ?: FURenderer.getInstance()
                if (renderer == null)
                    return 0

                val mFURenderKitField = FURenderer::class.java.getDeclaredField("mFURenderKit")
                mFURenderKitField.isAccessible = true
                val fuRenderKit = mFURenderKitField.get(renderer) ?: return 0

                val getFUAIControllerMethod = fuRenderKit.javaClass.getMethod("getFUAIController")
                val fuAIController = getFUAIControllerMethod.invoke(fuRenderKit) ?: return 0

                val isTrackedMethod = fuAIController.javaClass.getMethod("isTracking")
                when (val result = isTrackedMethod.invoke(fuAIController)) {
                    is Int -> result
                    else -> 0
                }
            } catch (t: Throwable) {
                Log.e(TAG, "isTracking: 检测人脸跟踪状态失败", t)
                0
            }
        }

        @JvmStatic
        fun hasFaceVisible(): Boolean = isTracking() > 0

        private fun uploadAnalyzeInfo(content: String) {
            // Sends the content under the beauty log tag, then uploads the beauty log.
            CommonHttpUtilX.uploadAnalyzeInfo(LogUtil.LOG_BEAUTY, content)
            LogUtil.uploadBeautyLog()
        }
    }
}
