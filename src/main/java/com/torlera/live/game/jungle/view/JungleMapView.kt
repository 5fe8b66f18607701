/*
 * Draws a jungle map: an optional scaled background, resource icons that sway back and forth with
 * name/count labels and multiplier badges, and a boat that travels along a route over 15 seconds.
 * Route points, pause points and resource positions are fractions of the view size, multiplied by
 * width and height at draw time. One ValueAnimator drives progress from 0 to 1. Its update
 * listener moves the boat, checks pause points and reports percent progress, and a posted runnable
 * resumes it a second after each stop. A second, endless animator sways the icons, and release(),
 * also run on detach, cancels both and recycles all bitmaps the view holds.
 */
package com.torlera.live.game.jungle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.torlera.live.R
import com.torlera.live.game.jungle.JungleObject
import com.torlera.live.game.jungle.ResourcePoint
import com.torlera.live.game.jungle.ResourceType
import com.torlera.live.game.jungle.compat.JungleCompat
import kotlin.math.max
import kotlin.math.sqrt

class JungleMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var onPausePointReachedListener: OnPausePointReachedListener? = null
    /**
     * Route progress from 0 to 1, written by the animator each frame and mapped to a point by
     * calculateBoatPosition.
     */
    private var currentPosition: Float = 0f
    /**
     * Set when a pause point is reached and cleared by the resume runnable or a reset. While it is
     * set, the update listener skips pause checks.
     */
    private var isPaused: Boolean = false
    private var pauseStartTime: Long = 0L
    private var animationProgressListener: AnimationProgressListener? = null
    private var currentPausePoint: PointF? = null
    private var mapBitmap: Bitmap? = null
    private var boatBitmap: Bitmap? = null
    private var isBackgroundVisible: Boolean = false
    private var backgroundScaleMode: ScaleMode = ScaleMode.FIT_XY
    /**
     * Filled once in init from JungleObject. Positions are fractions of view width and height.
     */
    private val routePoints: MutableList<PointF> = mutableListOf()
    private val pauseDuration: Long = 1000L
    /**
     * Uses the same fractional coordinates as the route. A point triggers only when a frame puts
     * the boat's interpolated position within 20 px of it.
     */
    private var pausePoints: MutableList<PointF> = mutableListOf()
    /**
     * Points already paused at in this run, matched by PointF equality. Each point triggers at
     * most once until start(), stop(), clearPausePoints() or resetVisitedPausePoints() clears this
     * set.
     */
    private var visitedPausePoints: MutableSet<PointF> = mutableSetOf()
    private var isBoatVisible: Boolean = true
    private var areResourcePointsVisible: Boolean = true
    private var resourcePoints: MutableList<ResourcePoint> = mutableListOf()
    /**
     * Rasterized icons keyed by drawable resource id, so resources sharing an id share one bitmap.
     */
    private var resourceBitmaps: MutableMap<Int, Bitmap> = mutableMapOf()
    private var addIconBitmap: Bitmap? = null
    private var addIconBitmapSel: Bitmap? = null
    private var rateBgBitmap: Bitmap? = null
    private var textRateColor = "#005FB2".toColorInt()
    /**
     * Current sway angle per resource, keyed by the resource's hashCode. A resource with no entry
     * draws unrotated.
     */
    private var resourcePointRotations = mutableMapOf<Int, Float>()

    private var lastUpdateTime: Long = 0
    private var resBgBitmap: Bitmap? = null

    /**
     * Created on first use. It swings from -4 to 4 and back to -4 degrees every 1.6 s without end,
     * and writes the same angle for every resource, so all icons sway in step. Frames are ignored
     * while icons are hidden or the view is detached.
     */
    private val resourceShakeAnimator by lazy {
        ValueAnimator.ofFloat(-4f, 4f, -4f).apply {
            duration = 1600L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                if (areResourcePointsVisible && isAttachedToWindow) {
                    val rotation = animator.animatedValue as Float
                    resourcePoints.forEach { resource ->
                        resourcePointRotations[resource.hashCode()] = rotation
                    }
                    invalidate()
                }
            }
        }
    }
    
    // 数字背景配置
    private val numBgHeight by lazy { JungleCompat.dp2px(context, 18f).toFloat() }
    /**
     * Half of the 18dp label height, so the rounded label ends are full semicircles.
     */
    private val numBgCornerRadius by lazy { JungleCompat.dp2px(context, 9f).toFloat() }
    /**
     * Also used in drawResourceRate as the amount by which the label overlaps the bottom of the
     * icon.
     */
    private val numBgHorizontalPadding by lazy { JungleCompat.dp2px(context, 8f).toFloat() }
    private val numBgSelectedColor = "#FF9E5B".toColorInt()
    private val numBgNormalStartColor = "#4E9331".toColorInt()
    private val numBgNormalEndColor = "#93F35C".toColorInt()

    private val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // 10sp. Using scaledDensity makes the size follow the user's font scale.
            textSize = 10f * resources.displayMetrics.scaledDensity
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    private val numBgPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }

    private val bitmapPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isFilterBitmap = true
            isDither = true
        }
    }

    /**
     * Offsets of the shared resource backdrop, relative to each icon's top-left corner.
     */
    private val resBgDrawXOffset by lazy { JungleCompat.dp2px(context, 14f) }
    private val resBgDrawYOffset by lazy { JungleCompat.dp2px(context, 27f) }

    private var isReleased: Boolean = false
    private var pauseResumeRunnable: Runnable? = null

    /**
     * Main route animator: 15 s, eased at both ends, so the boat starts and stops slowly.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private val animatorDuration = 15000L
    private val animatorInterpolator = AccelerateDecelerateInterpolator()

    enum class ScaleMode {
        FIT_XY,
        CENTER_CROP,
        FIT_CENTER
    }

    interface AnimationProgressListener {
        fun onProgressUpdate(progress: Float)
        fun onAnimationEnd()
    }

    interface OnPausePointReachedListener {
        fun onPausePointReached(point: PointF)
    }

    interface OnResourcePointClickListener {
        fun onResourcePointClick(resource: ResourcePoint)
    }

    /**
     * Order matters. The animator listeners must be attached before any start(), and
     * initResourcePoints loads bitmaps only after it fills the resource list.
     */
    init {
        loadBitmapRes()
        initAnimation()
        initRoutePoints()
        initResourcePoints()
    }

    private fun initRoutePoints() {
        routePoints.clear()
        val extractedPoints = JungleObject.extractRoutePoints()
        routePoints.addAll(extractedPoints)
    }

    private fun initResourcePoints() {
        resourcePoints.clear()
        val resources = JungleObject.extractResourcePoints()
        resourcePoints.addAll(resources)
        // Needs the list filled first, because bitmaps are loaded per resource resId.
        loadResourceBitmaps()
    }

    private fun loadBitmapRes() {
        try {
            // A failure is logged and leaves resBgBitmap null, and icons are then drawn without a
            // backdrop.
            resBgBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_jungle_mater_bg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Paint order is background, then resources, then boat, so the boat sits on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景和地图
        if (isBackgroundVisible) {
            drawMapBitmap(canvas)
        }

        if (areResourcePointsVisible) {
            drawResourcePoints(canvas)
        }

        // 仅当小船可见时才绘制
        if (boatBitmap != null && routePoints.isNotEmpty() && isBoatVisible) {
            // The route point becomes the boat bitmap's top-left corner, not its center.
            val boatPos = calculateBoatPosition(currentPosition)
            canvas.save()
            boatBitmap?.let { bitmap ->
                canvas.save()
                val actualX = boatPos.x * width
                val actualY = boatPos.y * height
                canvas.drawBitmap(bitmap, actualX, actualY, bitmapPaint)
                canvas.restore()
            }
            canvas.restore()
        }
    }

    /**
     * Example for a 1000x500 view and a 500x500 bitmap. FIT_XY scales by 2 and 1, which distorts
     * the image. CENTER_CROP scales by 2 to 1000x1000 and shifts it up 250 px, cutting off the
     * excess. FIT_CENTER scales by 1 and shifts it right 250 px, leaving empty bars at the sides.
     */
    private fun drawMapBitmap(canvas: Canvas) {
        mapBitmap?.let { bitmap ->
            when (backgroundScaleMode) {
                ScaleMode.FIT_XY -> {
                    val scaleX = width.toFloat() / bitmap.width.toFloat()
                    val scaleY = height.toFloat() / bitmap.height.toFloat()
                    canvas.save()
                    canvas.scale(scaleX, scaleY)
                    canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                    canvas.restore()
                }
                ScaleMode.CENTER_CROP -> {
                    val scale = max(
                        width.toFloat() / bitmap.width.toFloat(),
                        height.toFloat() / bitmap.height.toFloat()
                    )
                    val scaledWidth = bitmap.width * scale
                    val scaledHeight = bitmap.height * scale
                    val dx = (width - scaledWidth) / 2
                    val dy = (height - scaledHeight) / 2
                    canvas.save()
                    canvas.translate(dx, dy)
                    canvas.scale(scale, scale)
                    canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                    canvas.restore()
                }
                ScaleMode.FIT_CENTER -> {
                    val scale = minOf(
                        width.toFloat() / bitmap.width.toFloat(),
                        height.toFloat() / bitmap.height.toFloat()
                    )
                    val scaledWidth = bitmap.width * scale
                    val scaledHeight = bitmap.height * scale
                    val dx = (width - scaledWidth) / 2
                    val dy = (height - scaledHeight) / 2
                    canvas.save()
                    canvas.translate(dx, dy)
                    canvas.scale(scale, scale)
                    canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                    canvas.restore()
                }
            }
        } ?: run {
            // Without a map bitmap, a solid color fills the view instead.
            canvas.drawColor("#87CEEB".toColorInt())
        }
    }

    /**
     * Interpolates linearly between neighbouring route points by index, so each segment gets an
     * equal share of progress whatever its length. Example with 5 points: totalPoints is 4, and
     * progress 0.6 gives exactIndex 2.4, so the result lies 40% of the way from point 2 to point
     * 3. Progress 1 gives index 4 and takes the last-point branch, and a one-point route always
     * returns that point.
     */
    private fun calculateBoatPosition(progress: Float): PointF {
        if (routePoints.isEmpty()) {
            return PointF(0f, 0f)
        }

        val totalPoints = routePoints.size - 1
        val exactIndex = progress * totalPoints
        val startIndex = exactIndex.toInt()
        val endIndex = startIndex + 1
        val fraction = exactIndex - startIndex

        return when {
            // Also keeps endIndex inside the list at progress 1.
            startIndex >= totalPoints -> routePoints.last()
            else -> {
                val start = routePoints[startIndex]
                val end = routePoints[endIndex]
                PointF(
                    start.x + (end.x - start.x) * fraction,
                    start.y + (end.y - start.y) * fraction
                )
            }
        }
    }

    /**
     * 设置小船图片
     */
    fun setBoatBitmap(boatResId: Int) {
        try {
            // The previous boat bitmap is recycled before the new one is decoded.
            boatBitmap?.recycle()
            boatBitmap = BitmapFactory.decodeResource(resources, boatResId)
            invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始动画
     */
    fun start(
        boatResId: Int? = null,
        pausePoints: List<PointF>? = null
    ) {
        // 设置船图标
        boatResId?.let { setBoatBitmap(it) }

        // 设置暂停点
        pausePoints?.let { setPausePoints(it) } ?: setPausePoints(emptyList())

        // 重置状态并开始动画
        currentPosition = 0f
        // Clearing the visited set lets every pause point trigger again in the new run. A null
        // pausePoints argument clears earlier points rather than keeping them.
        isPaused = false
        pauseStartTime = 0L
        visitedPausePoints.clear()
        currentPausePoint = null
        // If the animator is already running, startAnimation returns at once, and the next frame
        // overwrites the reset position with the animator's own progress.
        startAnimation()
    }

    /**
     * 停止动画
     */
    fun stop() {
        currentPosition = 0f
        isPaused = false
        pauseStartTime = 0L
        visitedPausePoints.clear()
        currentPausePoint = null
        isBoatVisible = false // 停止时隐藏小船
        // When the animator has started, cancel() also runs its onAnimationEnd, which hides the
        // boat and calls the progress listener's onAnimationEnd.
        animator.cancel()
        invalidate()
    }

    /**
     * 初始化动画
     */
    private fun initAnimation() {
        animator.duration = animatorDuration
        animator.interpolator = animatorInterpolator

        // Runs on every frame. invalidate redraws the boat, pause detection runs only when not
        // already paused, and listeners get progress as a percentage from 0 to 100.
        animator.addUpdateListener { animation ->
            currentPosition = animation.animatedValue as Float
            invalidate()

            if (!isPaused) {
                checkPausePoints(currentPosition)
            }

            val progressPercent = currentPosition * 100
            animationProgressListener?.onProgressUpdate(progressPercent)
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            // Hides the boat once the run is over, whether it finished or was cancelled.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isBoatVisible = false
                invalidate()
                animationProgressListener?.onAnimationEnd()
            }

            // Shows the boat again, because stop() and the end of the previous run hide it.
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isBoatVisible = true // 动画开始时显示小船
                invalidate()
            }
        })
    }

    /**
     * 设置动画进度监听器
     */
    fun setAnimationProgressListener(listener: AnimationProgressListener?) {
        this.animationProgressListener = listener
    }

    /**
     * 开始动画
     */
    private fun startAnimation() {
        if (animator == null) {
            initAnimation()
        }

        // A second start while running is ignored, so the run does not restart from zero.
        if (animator.isRunning) {
            return
        }
        // 重置lastUpdateTime
        lastUpdateTime = 0L
        animator.start()
    }

    /**
     * 检查是否需要暂停
     */
    private fun checkPausePoints(progress: Float) {
        // Nothing to check without a route or any pause points.
        if (routePoints.isEmpty() || pausePoints.isEmpty()) {
            return
        }

        // 计算当前位置
        val boatPos = calculateBoatPosition(progress)

        // 检查每个暂停点
        for (pausePoint in pausePoints) {
            if (visitedPausePoints.contains(pausePoint)) {
                continue
            }

            // 计算距离
            val distance = calculateDistance(boatPos, pausePoint)

            // 如果距离小于20px，暂停1秒
            if (distance < 20f && !isPaused) {
                // The break below means only the first unvisited point within 20 px is taken per
                // frame. The point is marked visited at once, so after resuming it cannot stop the
                // boat again while the boat is still in range. Example: on a 1080 px wide view, a
                // horizontal gap of 0.01 is 10.8 px, which is close enough to stop.
                currentPausePoint = pausePoint
                isPaused = true
                pauseStartTime = System.currentTimeMillis()
                visitedPausePoints.add(pausePoint)

                // 暂停动画
                animator.pause()

                // 通知暂停点已到达
                onPausePointReachedListener?.onPausePointReached(pausePoint)

                // 1秒后继续
                cancelPauseResumeRunnable()
                // Any earlier pending resume is removed first, so only one is queued. After
                // release or detach, the runnable does nothing and the animator stays paused.
                val runnable = Runnable {
                    pauseResumeRunnable = null
                    if (!isReleased && isAttachedToWindow) {
                        isPaused = false
                        currentPausePoint = null
                        if (animator.isPaused) {
                            animator.resume()
                        }
                    }
                }
                pauseResumeRunnable = runnable
                // pauseDuration is 1000 ms, counted on the view's message queue.
                postDelayed(runnable, pauseDuration)

                break
            }
        }
    }

    /**
     * 计算两点间距离
     */
    private fun calculateDistance(point1: PointF, point2: PointF): Float {
        // Fractional deltas are scaled by width and height, so the 20 px threshold in
        // checkPausePoints is measured in screen pixels.
        val deltaX = (point1.x - point2.x) * width
        val deltaY = (point1.y - point2.y) * height
        return sqrt(deltaX * deltaX + deltaY * deltaY)
    }

    /**
     * 设置背景缩放模式
     */
    fun setBackgroundScaleMode(mode: ScaleMode) {
        backgroundScaleMode = mode
        invalidate()
    }

    /**
     * 获取当前是否暂停
     */
    fun isPausedAtPoint(): Boolean {
        // True only while the boat is stopped at a point. clearPausePoints() also makes it false
        // by dropping the current point.
        return isPaused && currentPausePoint != null
    }

    /**
     * 获取当前暂停点
     */
    fun getCurrentPausePoint(): PointF? {
        return currentPausePoint
    }

    /**
     * 获取当前动画是否正在播放
     */
    fun isAnimationRunning(): Boolean {
        return animator.isRunning
    }

    /**
     * 设置暂停点
     */
    fun setPausePoints(points: List<PointF>) {
        pausePoints.clear()
        // Visited records are kept, so a new point equal to a visited one will not trigger in this
        // run.
        pausePoints.addAll(points)
    }

    /**
     * 添加单个暂停点
     */
    fun addPausePoint(point: PointF) {
        // Takes effect on the next frame if a run is in progress.
        pausePoints.add(point)
    }

    /**
     * 清空所有暂停点
     */
    fun clearPausePoints() {
        pausePoints.clear()
        // Clears the current point but leaves isPaused and any pending resume alone, so an ongoing
        // stop still ends after its second.
        currentPausePoint = null
        visitedPausePoints.clear()
    }

    /**
     * 重置已到达的暂停点记录
     */
    fun resetVisitedPausePoints() {
        visitedPausePoints.clear()
    }

    /**
     * 获取已到达的暂停点列表
     */
    fun getVisitedPausePoints(): List<PointF> {
        // Returns a copy in insertion order.
        return visitedPausePoints.toList()
    }

    /**
     * 清空所有资源点
     */
    fun clearResourcePoints() {
        // Cached icon bitmaps stay loaded.
        resourcePoints.clear()
        invalidate()
    }


    /**
     * 清空资源点数量
     */
    fun clearResourcePointCount() {
        // A zero count switches every label back to the plain name and the green background.
        resourcePoints.forEach { resource ->
            resource.count = 0

        }
        invalidate()
    }

    /**
     * 更新资源点数量
     */
    fun updateResourcePointCount(type: ResourceType, count: Int) {
        // Changes the ResourcePoint objects in place, so lists returned earlier by
        // getResourcePoints see the change. Every point of the given type gets the same count.
        resourcePoints.forEach { resource ->
            if (resource.type == type)
                resource.count = count

        }
        invalidate()
    }

    /**
     * 获取当前资源点列表
     */
    fun getResourcePoints(): List<ResourcePoint> {
        // A new list that holds the same ResourcePoint objects.
        return resourcePoints.toList()
    }

    /**
     * 根据资源类型获取资源点
     */
    fun getResourcePointsByType(type: ResourceType): List<ResourcePoint> {
        return resourcePoints.filter { it.type == type }
    }

    /**
     * 加载所有资源点图片
     */
    private fun loadResourceBitmaps() {
        resourcePoints.forEach { resourceInfo ->
            loadResourceBitmap(resourceInfo.resId)
        }
    }

    /**
     * 加载单个资源点图片
     */
    private fun loadResourceBitmap(resId: Int) {
        // Ids already cached are skipped, so a duplicate id is loaded only once.
        if (resourceBitmaps.containsKey(resId)) {
            return
        }

        try {
            val drawable = ContextCompat.getDrawable(context, resId)
            val bitmap = drawable?.let {
                // Rasterizes the drawable at its intrinsic size. A drawable without one (size -1
                // or 0) makes createBitmap throw. The exception is caught and logged, and that
                // resource is left without an icon.
                Bitmap.createBitmap(
                    it.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).apply {
                    val canvas = Canvas(this)
                    it.setBounds(0, 0, canvas.width, canvas.height)
                    it.draw(canvas)
                }
            }
            bitmap?.let {
                resourceBitmaps[resId] = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drawResourcePoints(canvas: Canvas) {
        // 遍历所有资源点，绘制图标和数字背景
        resourcePoints.forEach { resourceInfo ->
            val resourceBitmap = resourceBitmaps[resourceInfo.resId]
            // Resources whose icon failed to load are neither drawn nor clickable.
            resourceBitmap?.let { bitmap ->
                // 计算实际位置（将百分比转换为像素）
                val actualX = resourceInfo.position.x * width
                val actualY = resourceInfo.position.y * height

                val bitmapWidth = bitmap.width.toFloat()
                val bitmapHeight = bitmap.height.toFloat()
                val resBgDrawXOffset = resBgDrawXOffset.toFloat()
                val resBgDrawYOffset = resBgDrawYOffset.toFloat()
                val rotation = resourcePointRotations[resourceInfo.hashCode()] ?: 0f

                // 绘制资源点图标
                canvas.save()
                // Translating first lets the backdrop offset and the rotation pivot be given
                // relative to the icon's top-left corner.
                canvas.translate(actualX, actualY)
                resBgBitmap?.let { canvas.drawBitmap(it, resBgDrawXOffset, resBgDrawYOffset, bitmapPaint) }
                canvas.save()
                // Rotates about the icon's own center so it sways in place. The inner save keeps
                // the rotation off the label drawn next.
                canvas.rotate(rotation, bitmapWidth / 2, bitmapHeight / 2)
                canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
                canvas.restore()
                canvas.restore()

                // 保存当前Canvas状态
                canvas.save()

                // 绘制倍率和数字背景
                drawResourceRate(
                    canvas,
                    resourceInfo,
                    bitmap,
                    actualX,
                    actualY,
                    bitmapWidth,
                    bitmapHeight
                )

                // 恢复Canvas状态
                canvas.restore()
            }
        }
    }

    /**
     * Draws in view coordinates from actualX and actualY, not translated ones. It reuses the
     * shared textPaint, so color and size are set before each text. The badge appears only for
     * multipliers above 1, at the icon's top-right.
     */
    private fun drawResourceRate(
        canvas: Canvas,
        resourceInfo: ResourcePoint,
        resourceBitmap: Bitmap,
        actualX: Float,
        actualY: Float,
        bitmapWidth: Float,
        bitmapHeight: Float
    ) {
        // 绘制倍率背景图
        rateBgBitmap?.let { bgBitmap ->
            if (resourceInfo.multiplier > 1) {
                // Aligns the badge's right edge with the icon's right edge.
                val bgX = actualX + bitmapWidth - bgBitmap.width
                val bgY = actualY
                canvas.drawBitmap(bgBitmap, bgX, bgY, bitmapPaint)

                // 绘制倍率文本
                val multiplierText = "x${resourceInfo.multiplier}"
                textPaint.color = textRateColor
                textPaint.textSize = 10f * resources.displayMetrics.scaledDensity
                val textX = bgX + (bgBitmap.width / 2)
                // ascent is negative, so subtracting descent plus ascent and halving centers the
                // glyphs vertically in the badge.
                val textY = bgY + ((bgBitmap.height - (textPaint.descent() + textPaint.ascent())) / 2)
                canvas.drawText(multiplierText, textX, textY, textPaint)
            }
        }

        // 准备显示文本
        val displayText = if (resourceInfo.count > 0) {
            "${resourceInfo.name}x${resourceInfo.count}"
        } else {
            resourceInfo.name
        }

        // 计算文本和背景尺寸
        textPaint.textSize = 10f * resources.displayMetrics.scaledDensity
        // Example: 60 px of text with 16 px of padding per side gives a 92 px label centered under
        // the icon, its top 16 px above the icon bottom.
        val textWidth = textPaint.measureText(displayText)
        // 背景宽度 = 文本宽度 + 左右padding
        val bgWidth = textWidth + (numBgHorizontalPadding * 2)
        // 背景居中位置
        val bgX = actualX + (bitmapWidth - bgWidth) / 2
        // 背景在Y轴上的位置（图标底部 - padding）
        val bgY = actualY + bitmapHeight - numBgHorizontalPadding

        // 绘制数字背景（圆角矩形）
        val rectF = RectF(
            bgX,
            bgY,
            bgX + bgWidth,
            bgY + numBgHeight
        )

        // 设置背景颜色
        if (resourceInfo.count > 0) {
            // 已选中状态：纯色（橙色）
            numBgPaint.color = numBgSelectedColor
            // Both states are flat fills with no shader.
            numBgPaint.shader = null
        } else {
            // 未选中状态：纯色（绿色）
            numBgPaint.color = numBgNormalStartColor
            numBgPaint.shader = null
        }
        canvas.drawRoundRect(rectF, numBgCornerRadius, numBgCornerRadius, numBgPaint)

        // 绘制文本
        textPaint.color = Color.WHITE
        // White is restored here because the badge branch left textRateColor on the shared paint.
        val textCenterX = bgX + (bgWidth / 2)
        val textCenterY = bgY + ((numBgHeight - (textPaint.descent() + textPaint.ascent())) / 2)
        canvas.drawText(displayText, textCenterX, textCenterY, textPaint)

        // A count above zero picks the selected variant of the side icon.
        val sideDrawBitmap = if (resourceInfo.count > 0) addIconBitmapSel else addIconBitmap
        sideDrawBitmap?.let {
            // The icon sits 5 px inside the label's right end and is centered vertically in the
            // label.
            val dx = (rectF.right - it.width) - 5
            val dy = bgY + (numBgHeight - it.height) / 2
            canvas.drawBitmap(it, dx, dy, bitmapPaint)
        }
    }

    /**
     * 设置背景是否可见
     */
    fun setBackgroundVisible(visible: Boolean) {
        isBackgroundVisible = visible
        invalidate()
    }

    /**
     * 设置资源点绘制是否可见
     */
    fun setResourcePointsVisible(visible: Boolean) {
        // Hiding cancels the sway so it stops rewriting angles. Showing restarts it unless the
        // view is released.
        areResourcePointsVisible = visible
        if (visible) {
            startResourceShakeIfNeeded()
        } else {
            stopResourceShake()
        }
        invalidate()
    }

    private fun cancelPauseResumeRunnable() {
        pauseResumeRunnable?.let { removeCallbacks(it) }
        pauseResumeRunnable = null
    }

    private fun startResourceShakeIfNeeded() {
        if (isReleased || !areResourcePointsVisible) {
            return
        }
        // The isStarted check avoids a restart, which would jump the angle back to -4.
        if (!resourceShakeAnimator.isStarted) {
            resourceShakeAnimator.start()
        }
    }

    private fun stopResourceShake() {
        // Reading the lazy property here creates the animator if it did not exist yet.
        resourceShakeAnimator.cancel()
    }

    fun release() {
        // onDetachedFromWindow calls this method, and a second call does nothing.
        if (isReleased) return

        // Set first, so a resume runnable or a shake restart arriving later sees the view as
        // released. Nothing sets it back, so reattaching does not restart a released view.
        isReleased = true
        cancelPauseResumeRunnable()

        // 清理动画数据
        currentPosition = 0f
        isPaused = false
        pauseStartTime = 0L
        visitedPausePoints.clear()
        currentPausePoint = null
        isBoatVisible = false

        // 停止并清理动画
        animator.cancel()
        stopResourceShake()

        // 清理地图资源
        recycleBitmap(mapBitmap)
        mapBitmap = null

        // 清理小船资源
        recycleBitmap(boatBitmap)
        boatBitmap = null

        recycleBitmap(rateBgBitmap)
        rateBgBitmap = null

        recycleBitmap(resBgBitmap)
        resBgBitmap = null

        recycleBitmap(addIconBitmap)
        addIconBitmap = null

        recycleBitmap(addIconBitmapSel)
        addIconBitmapSel = null


        // 清理资源点图片
        resourceBitmaps.values.forEach { bitmap ->
            recycleBitmap(bitmap)
        }
        // With the cache empty, drawResourcePoints and click detection skip every resource from
        // now on.
        resourceBitmaps.clear()
        resourcePointRotations.clear()
    }

    private fun recycleBitmap(bitmap: Bitmap?) {
        // Skips null bitmaps and bitmaps already recycled.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the icon sway when the view attaches. After release, nothing is started.
        if (!isReleased) {
            startResourceShakeIfNeeded()
        }
    }

    /**
     * 处理触摸事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming so ACTION_UP arrives. Any lift counts as a tap, with no check for movement.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // 检查是否点击了资源点
                checkResourcePointClick(event.x, event.y)
                return true
            }
        }
        return true
    }

    /**
     * 检查点击位置是否在资源点上
     */
    private fun checkResourcePointClick(touchX: Float, touchY: Float) {
        // Checks resources in list order and stops at the first hit, so overlapping resources
        // resolve to the earliest one.
        resourcePoints.forEach { resourceInfo ->
            // 获取资源点图标尺寸
            val bitmap = resourceBitmaps[resourceInfo.resId] ?: return@forEach

            // 计算实际位置（百分比转换为像素）
            val actualX = resourceInfo.position.x * width
            val actualY = resourceInfo.position.y * height
            val bitmapWidth = bitmap.width.toFloat()
            val bitmapHeight = bitmap.height.toFloat()

            // 创建资源点矩形区域（包括图标和部分数字背景）
            val rect = RectF(
                actualX,
                actualY,
                actualX + bitmapWidth,
                actualY + bitmapHeight + (numBgHeight * 0.6f) // 包括部分数字背景高度
            )

            // 检查点击是否在矩形区域内
            if (rect.contains(touchX, touchY)) {
                // The hit area is the icon rectangle plus 60% of the label height below it. Label
                // width beyond the icon is not included.
                onResourcePointClickListener?.onResourcePointClick(resourceInfo)
                return
            }
        }
    }

    /**
     * 设置资源点点击监听器
     */
    fun setOnResourcePointClickListener(listener: OnResourcePointClickListener) {
        this.onResourcePointClickListener = listener
    }

    private var onResourcePointClickListener: OnResourcePointClickListener? = null

    override fun onDetachedFromWindow() {
        // release() below also stops the shake and removes the runnable, so these two calls repeat
        // part of its work.
        stopResourceShake()
        cancelPauseResumeRunnable()
        release()
        super.onDetachedFromWindow()
    }

    fun setOnPausePointReachedListener(listener: OnPausePointReachedListener?) {
        this.onPausePointReachedListener = listener
    }
}
