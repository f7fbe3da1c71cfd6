package unnamed

import android.animation.LayoutTransition
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.gms.dtdi.core.ConnectionCapabilities
import com.google.android.gms.phenotype.ExperimentTokens
import com.google.android.material.button.MaterialButton
import dagger.Lazy
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

class RingQueue {
    @JvmField
    val buffer: Any?

    @JvmField
    val pending: Any?

    @JvmField
    val producerIndex: Any?

    @JvmField
    val consumerIndex: Any?

    @JvmField
    val waitStrategy: Any?

    constructor(first: ViewAnchor?, scope: TaskScope?, tracker: ScrollTracker?, second: ViewAnchor?, colors: ThemeColors?) {
        buffer = first
        waitStrategy = scope
        pending = tracker
        producerIndex = second
        consumerIndex = colors
    }

    companion object {
        @JvmStatic
        fun buildExperimentEntry(user: String?, name: String?, token: ByteArray?): TokenEntry? {
            if (user != null && token != null) {
                val empty = ExperimentTokens.a_2
                return TokenEntry(ExperimentTokens(user, token, empty, empty, empty, empty, null, null, null, null), name)
            }
            return null
        }

        @JvmStatic
        fun addExperimentTokens(builder: EventBuilder, defaults: Memoized, lookup: TokenLookup) {
            val list = ArrayList<ExperimentTokens?>()
            val names = HashSet<String>()
            val eventBuilder = builder as DefaultEventBuilder
            if (!eventBuilder.autoTokenKeys.isEmpty()) {
                for (entry in defaults.value() as Set<TokenEntry>) {
                    list.add(entry.tokens)
                    names.add(entry.name)
                }
            }
            val requested = eventBuilder.requestedTokenNames
            if (requested != null) {
                for (name in requested as List<String>) {
                    val entry = lookup.find(name) as TokenEntry?
                    if (entry != null) {
                        list.add(entry.tokens)
                        names.add(name)
                    }
                }
            }
            if (!list.isEmpty()) {
                val merged: ExperimentTokens?
                if (list.isEmpty()) {
                    merged = ExperimentTokens.b
                } else if (list.size == 1) {
                    merged = list[0]
                } else {
                    // All entries must share one user, otherwise the merged user is empty.
                    val first = list[0]!!.c
                    var user = first
                    for (tokens in list) {
                        if (!CommonUtils.safeEquals(first, tokens!!.c)) {
                            user = ""
                            break
                        }
                    }
                    val gaiaTokens = ExperimentTokens.a(list, TokenSelector(1))
                    val pseudonymousTokens = ExperimentTokens.a(list, TokenSelector(0))
                    val alwaysTokens = ExperimentTokens.a(list, TokenSelector(2))
                    val otherTokens = ExperimentTokens.a(list, TokenSelector(3))

                    var noWeakIds = true
                    var weakIdCount = 0
                    for (tokens in list) {
                        if (tokens != null) {
                            val ids = tokens.i
                            if (ids != null) {
                                weakIdCount += ids.size
                                noWeakIds = false
                            }
                        }
                    }
                    val weakIds: IntArray? = if (noWeakIds) {
                        null
                    } else {
                        val mergedIds = IntArray(weakIdCount)
                        var pos = 0
                        for (tokens in list) {
                            if (tokens != null) {
                                val ids = tokens.i
                                if (ids != null) {
                                    for (id in ids) {
                                        mergedIds[pos] = id
                                        pos++
                                    }
                                }
                            }
                        }
                        mergedIds
                    }

                    var noDirectTokens = true
                    var directTokenCount = 0
                    for (tokens in list) {
                        if (tokens != null && tokens.d != null) {
                            directTokenCount++
                            noDirectTokens = false
                        }
                        if (tokens != null) {
                            val extra = tokens.j
                            if (extra != null) {
                                directTokenCount += extra.size
                                noDirectTokens = false
                            }
                        }
                    }
                    val directTokens: Array<ByteArray?>? = if (noDirectTokens) {
                        null
                    } else {
                        val mergedTokens = arrayOfNulls<ByteArray>(directTokenCount)
                        var pos = 0
                        for (tokens in list) {
                            if (tokens != null) {
                                val direct = tokens.d
                                if (direct != null) {
                                    mergedTokens[pos] = direct
                                    pos++
                                }
                            }
                            if (tokens != null) {
                                val extra = tokens.j
                                if (extra != null) {
                                    for (token in extra) {
                                        mergedTokens[pos] = token
                                        pos++
                                    }
                                }
                            }
                        }
                        mergedTokens
                    }

                    var noSecondaryIds = true
                    var secondaryIdCount = 0
                    for (tokens in list) {
                        if (tokens != null) {
                            val ids = tokens.k
                            if (ids != null) {
                                secondaryIdCount += ids.size
                                noSecondaryIds = false
                            }
                        }
                    }
                    val secondaryIds: IntArray? = if (noSecondaryIds) {
                        null
                    } else {
                        val mergedIds = IntArray(secondaryIdCount)
                        var pos = 0
                        for (tokens in list) {
                            if (tokens != null) {
                                val ids = tokens.k
                                if (ids != null) {
                                    for (id in ids) {
                                        mergedIds[pos] = id
                                        pos++
                                    }
                                }
                            }
                        }
                        mergedIds
                    }

                    var noSecondaryTokens = true
                    var secondaryTokenCount = 0
                    for (tokens in list) {
                        if (tokens != null) {
                            val extra = tokens.l
                            if (extra != null) {
                                secondaryTokenCount += extra.size
                                noSecondaryTokens = false
                            }
                        }
                    }
                    val secondaryTokens: Array<ByteArray?>? = if (noSecondaryTokens) {
                        null
                    } else {
                        val mergedTokens = arrayOfNulls<ByteArray>(secondaryTokenCount)
                        var pos = 0
                        for (tokens in list) {
                            if (tokens != null) {
                                val extra = tokens.l
                                if (extra != null) {
                                    for (token in extra) {
                                        if (token != null) {
                                            mergedTokens[pos] = token
                                            pos++
                                        }
                                    }
                                }
                            }
                        }
                        mergedTokens
                    }
                    merged = ExperimentTokens(user, null, gaiaTokens, pseudonymousTokens, alwaysTokens, otherTokens,
                        weakIds, directTokens, secondaryIds, secondaryTokens)
                }
                val logger = eventBuilder.logger
                if (logger.isDeidentified()) {
                    throw IllegalArgumentException("addExperimentTokens forbidden on deidentified logger")
                }
                if (eventBuilder.tokenNames == null) {
                    eventBuilder.tokenNames = HashSet<String>()
                }
                eventBuilder.tokenNames.addAll(names)
                if (logger.isDeidentified()) {
                    throw IllegalArgumentException("addExperimentTokens forbidden on deidentified logger")
                }
                if (merged != null) {
                    if (eventBuilder.tokens == null) {
                        eventBuilder.tokens = ArrayList<ExperimentTokens>()
                    }
                    eventBuilder.tokens.add(merged)
                    return
                }
            }
        }

        @JvmStatic
        fun collectFromProviders(key: String?, reference: AtomicReference<*>?): FlagSet {
            if (key != null && reference != null) {
                val builder = FlagSetBuilder()
                val providers = reference.get()
                if (providers is FlagProvider) {
                    FlagProvider.KIND
                    providers.contribute(key, builder)
                } else {
                    for (provider in providers as Array<FlagProvider>) {
                        FlagProvider.KIND
                        provider.contribute(key, builder)
                    }
                }
                return builder.build()
            }
            return EmptyFlagSet.INSTANCE
        }

        @JvmStatic
        fun applyInsetMargins(view: View, insets: InsetsSnapshot): InsetsSnapshot {
            val systemInsets = insets.getInsets(519)
            val extraTop = UiUtils.dpToPx(view.context.resources.displayMetrics, 60)
            val dimensionPixelSize = view.resources.getDimensionPixelSize(2131166708)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = systemInsets.top + extraTop
            val bottom = systemInsets.bottom
            params.bottomMargin = if (bottom >= dimensionPixelSize) dimensionPixelSize + bottom else dimensionPixelSize
            view.layoutParams = params
            return InsetsSnapshot.CONSUMED
        }

        private fun layeredIcon(context: Context, backgroundColor: Int, iconRes: Int, iconColor: Int): Drawable {
            val background = UiUtils.tintedDrawable(context, 2131230871, backgroundColor)
            val icon = UiUtils.tintedDrawable(context, iconRes, iconColor)
            return LayerDrawable(arrayOf<Drawable>(background, icon))
        }

        private fun attachAccessibilityDelegate(view: View, next: View) {
            ViewSupport.setAccessibilityDelegate(view, FocusOrderDelegate(next))
        }
    }

    fun size(): Int {
        return (producerIndex as AtomicIntCell).value - (consumerIndex as AtomicIntCell).value
    }

    fun offer(task: QueuedTask): QueuedTask? {
        if (size() == 127) {
            return task
        }
        if (task.blocking) {
            (waitStrategy as AtomicIntCell).increment()
        }
        val producer = producerIndex as AtomicIntCell
        // Slots are indexed modulo the 128-entry buffer.
        val index = 0x7f and producer.value
        val slots = buffer as AtomicReferenceArray<QueuedTask?>
        while (slots.get(index) != null) {
            Thread.yield()
        }
        slots.lazySet(index, task)
        producer.increment()
        return null
    }

    fun poll(): QueuedTask? {
        while (true) {
            val consumer = consumerIndex as AtomicIntCell
            val current = consumer.value
            if (current - (producerIndex as AtomicIntCell).value == 0) {
                return null
            }
            val index = current and 0x7f
            if (consumer.compareAndSet(current, current + 1)) {
                val task = (buffer as AtomicReferenceArray<QueuedTask?>).getAndSet(index, null)
                if (task != null) {
                    if (task.blocking) {
                        (waitStrategy as AtomicIntCell).decrement()
                        DebugFlags.ENABLED
                    }
                    return task
                }
            }
        }
    }

    fun pollIf(index: Int, blocking: Boolean): QueuedTask? {
        val slots = buffer as AtomicReferenceArray<QueuedTask?>
        val slot = index and 0x7f
        val task = slots.get(slot)
        if (task != null && task.blocking == blocking) {
            do {
                if (slots.compareAndSet(slot, task, null)) {
                    if (blocking) {
                        (waitStrategy as AtomicIntCell).decrement()
                    }
                    return task
                }
            } while (slots.get(slot) === task)
        }
        return null
    }

    fun createPresenter(executor: Executor, lazy: Lazy<*>, provider: InstanceProvider?): FeedbackPresenter {
        val repository = (buffer as InstanceProvider).get() as ContentRepository
        val description = (producerIndex as InstanceProvider).get() as DescriptionRepository
        val callback = (pending as InstanceProvider).get() as IssueBundlerCallback
        return FeedbackPresenter(repository, consumerIndex as InstanceProvider, description, callback,
            waitStrategy as InstanceProvider, executor, lazy, provider)
    }

    fun resolveIcon(context: Context, iconSpec: ImageSpec?): Drawable {
        if (iconSpec is BuiltInIcon) {
            when (iconSpec.iconType - 1) {
                0 -> return layeredIcon(
                    context,
                    context.getColor(if (((buffer as Lazy<*>).get() as ThemeColors).usesLightColors()) 2131101050 else 2131100951),
                    2131230870,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ERROR)
                )
                1 -> return layeredIcon(context, context.getColor(2131100951), 2131230870,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.YELLOW))
                2 -> {
                    val resources = (pending as OptionalDependency).orNull() as StorageCardResources?
                    if (resources != null) {
                        val drawable = CommonUtils.loadDrawable(context,
                            if (((buffer as Lazy<*>).get() as ThemeColors).usesLightColors()) resources.lightIcon() else resources.defaultIcon())
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    throw IllegalStateException("Missing build dependencies for Storage card resources.")
                }
                3 -> {
                    val resources = (waitStrategy as OptionalDependency).orNull() as BackupSyncResources?
                    if (resources != null) {
                        val drawable = UiUtils.tintedDrawable(context, resources.backupIcon(),
                            ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    throw IllegalStateException("Missing build dependencies for BackupSync card resources.")
                }
                4 -> {
                    val resources = (waitStrategy as OptionalDependency).orNull() as BackupSyncResources?
                    if (resources != null) {
                        val drawable = UiUtils.tintedDrawable(context, resources.completeIcon(),
                            ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.STATIC_TERTIARY))
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    throw IllegalStateException("Missing build dependencies for BackupSync card resources.")
                }
                5 -> {
                    val resources = (waitStrategy as OptionalDependency).orNull() as BackupSyncResources?
                    if (resources != null) {
                        val drawable = UiUtils.tintedDrawable(context, resources.pendingIcon(),
                            ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    throw IllegalStateException("Missing build dependencies for BackupSync card resources.")
                }
                6 -> {
                    val icon = UiUtils.tintedDrawable(context, 2131230935,
                        ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.PRIMARY))
                    val circle = ShapeDrawable(OvalShape())
                    circle.paint.color = ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.SURFACE_CONTAINER)
                    return LayerDrawable(arrayOf<Drawable>(circle, icon))
                }
                7 -> return UiUtils.tintedDrawable(context,
                    if (!DeviceTraits.isLargeScreen(context)) 2131230945 else 2131230934,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.PRIMARY))
                8 -> return UiUtils.tintedDrawable(context, 2131231146,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
                9 -> return UiUtils.tintedDrawable(context,
                    ((producerIndex as OptionalDependency).get() as DeviceIconResources).deviceIcon(),
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
                10 -> return layeredIcon(context, context.getColor(2131100210), 2131230943,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.YELLOW))
                11 -> {
                    val colors = IntArray(3)
                    colors[0] = ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.PRIMARY)
                    val onSurface = ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE)
                    colors[1] = onSurface
                    colors[2] = onSurface
                    val sizePx = UiUtils.dpToPx(context.resources.displayMetrics, 24)
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    )
                    val inset = sizePx / 6
                    val tintList = ColorStateList(states, colors)
                    val icon = CommonUtils.loadDrawable(context, 2131230942)
                    UiUtils.applyTintList(icon, tintList)
                    val insetIcon = InsetDrawable(icon, inset)
                    val layers = arrayOfNulls<Drawable>(2)
                    layers[0] = insetIcon
                    var ripple: Drawable? = null
                    val rippleRes = UiUtils.selectableBackgroundRes(context)
                    if (rippleRes != 0) {
                        val background = context.getDrawable(rippleRes)
                        if (background != null) {
                            if (background is RippleDrawable) {
                                background.setRadius(sizePx / 2)
                            }
                            ripple = background
                        }
                    }
                    layers[1] = ripple
                    return LayerDrawable(layers)
                }
                12 -> return UiUtils.tintedDrawable(context, 2131230933,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE))
                13 -> {
                    val incognito = consumerIndex as OptionalDependency
                    if (incognito.orNull() != null) {
                        val drawable = UiUtils.tintedDrawable(context, (incognito.get() as IncognitoResources).icon(),
                            ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    throw IllegalStateException("Missing build dependencies for Incognito resources.")
                }
                14 -> {
                    val incognito = consumerIndex as OptionalDependency
                    if (incognito.orNull() != null) {
                        val drawable = UiUtils.tintedDrawable(context, (incognito.get() as IncognitoResources).filledIcon(),
                            ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_PRIMARY))
                        if (drawable != null) {
                            return drawable
                        }
                    }
                    throw IllegalStateException("Missing build dependencies for Incognito resources.")
                }
                15 -> {
                    val shape = RoundRectShape(null, null, null)
                    val color = ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.SURFACE_VARIANT)
                    val drawable = PaintDrawable(color)
                    drawable.shape = shape
                    drawable.setIntrinsicWidth(-1)
                    drawable.setIntrinsicHeight(-1)
                    return drawable
                }
                16 -> {
                    val icon = UiUtils.tintedDrawable(context, 2131230941,
                        ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_PRIMARY_FIXED))
                    return InsetDrawable(icon, 2, 2, 2, 2)
                }
                17 -> return UiUtils.tintedDrawable(context, 2131231188,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
                else -> return UiUtils.tintedDrawable(context, 2131230940,
                    ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
            }
        }
        if (iconSpec is ProgressIcon) {
            val spec = IndicatorSpec(context, null, 0, 2132019518)
            IndicatorDrawable.STYLE
            return IndicatorDrawable.create(context, spec, IndicatorDrawingDelegate(spec))
        }
        if (iconSpec !is TintAwareImageInterface) {
            throw UnmatchedBranchException()
        }
        val image = iconSpec as? TintAwareImage
            ?: throw IllegalArgumentException("TintAwareImage should be the only implementation of TintAwareImageInterface.")
        val drawable: Drawable
        if (image is ResourceImage) {
            drawable = CommonUtils.loadDrawable(context, image.resId)
        } else {
            if (image !is DrawableImage) {
                throw UnmatchedBranchException()
            }
            drawable = image.drawable
        }
        if (!image.shouldTint()) {
            return drawable
        }
        UiUtils.applyTint(drawable, ((buffer as Lazy<*>).get() as ThemeColors).colorOf(ColorRole.ON_SURFACE_VARIANT))
        return drawable
    }

    fun inflateLayout(parent: ViewGroup): FeedbackLayoutViews {
        val smallestScreenWidthDp = parent.resources.configuration.smallestScreenWidthDp
        val orientation = parent.resources.configuration.orientation
        val isLargeScreen = smallestScreenWidthDp >= 600
        val useStackedLayout = isLargeScreen || orientation == 1
        val dimensionPixelSize: Int
        val layoutRes: Int
        if (useStackedLayout) {
            dimensionPixelSize = parent.resources.getDimensionPixelSize(2131166854)
            layoutRes = 2131558577
        } else {
            dimensionPixelSize = parent.resources.getDimensionPixelSize(2131166855)
            layoutRes = 2131558578
        }
        LayoutInflater.from(parent.context).inflate(layoutRes, parent)
        val titleView = parent.findViewById<TextView>(2131362700)
        val contentFrame = parent.findViewById<FrameLayout>(2131362674)
        val contentGroup = contentFrame.findViewById<ViewGroup>(2131362673)
        val scrim = parent.findViewById<View>(2131362676)
        scrim.setOnClickListener(ClickHandlers(0))
        scrim.setFocusable(0)
        scrim.importantForAccessibility = 2
        scrim.alpha = 0.5f
        val scrimContext = scrim.context
        val elevation = scrimContext.resources.getDimension(2131165530)
        scrim.setBackgroundColor(SurfaceOverlay(scrimContext).compose(ThemeAttrs.resolveColor(scrimContext, 2130968982, 0), elevation))

        val scrollIds = CollectionUtils.listOf(arrayOf<Int>(2131362694, 2131362695))
        val scrollViews = ArrayList<NestedScrollView>()
        for (number in scrollIds as Iterable<Number>) {
            val scrollView = contentGroup.findViewById<NestedScrollView>(number.toInt())
            if (scrollView != null) {
                scrollViews.add(scrollView)
            }
        }
        val results = ArrayList<Any?>(IterableUtils.sizeOrDefault(scrollViews))
        for (scrollView in scrollViews) {
            val listener = ScrollChangeListener(pending as ScrollTracker)
            scrollView.f = listener
            scrollView.scrollX
            listener.onScroll(scrollView, scrollView.scrollY)
            results.add(UnitMarker.INSTANCE)
        }
        if (Build.VERSION.SDK_INT <= 26) {
            contentGroup.isFocusableInTouchMode = true
            contentGroup.descendantFocusability = 131072
            contentGroup.requestFocus()
        }
        val bodyFrame = contentGroup.findViewById<View>(2131362642) as FrameLayout
        val headerFrame = contentFrame.findViewById<FrameLayout>(2131362707)
        val dateContainer = contentGroup.findViewById<ViewGroup>(2131362689)
        val topSectionFrame = parent.findViewById<FrameLayout>(2131362636)
        val coOwnersLayout = parent.findViewById<FrameLayout>(2131362704)
        val coOwnersHeaderLayout = parent.findViewById<FrameLayout>(2131362679)
        val imageLayout = parent.findViewById<FrameLayout>(2131362706)
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(4)
        val relativeWrapper = parent.findViewById<ViewGroup>(2131362681)
        relativeWrapper.addOnLayoutChangeListener(TransitionLayoutListener(relativeWrapper, relativeWrapper, layoutTransition, 1))
        val chipGroup = parent.findViewById<ViewGroup>(2131362641)
        if (chipGroup != null) {
            chipGroup.addOnLayoutChangeListener(TransitionLayoutListener(chipGroup, chipGroup, layoutTransition, 0))
        }
        val headerView = LayoutInflater.from(headerFrame.context).inflate(2131558588, headerFrame)
        val collapsibleFrame = headerView.findViewById<View>(2131362710) as FrameLayout
        val headerRow = headerView.findViewById<ViewGroup>(2131362709)
        headerRow.addOnLayoutChangeListener(LayoutChangeHandlers(headerRow, 2))
        val expandCollapse = headerView.findViewById<View>(2131362708) as ImageView
        val collapsible = ViewBuilders.createCollapsible(collapsibleFrame)
        val headerBundle = ViewBundle(headerView, expandCollapse, collapsible, collapsibleFrame)
        var imageRelativeWrapper: ViewGroup? = contentGroup.findViewById<FrameLayout>(2131362712)
        if (imageRelativeWrapper == null) {
            imageRelativeWrapper = headerFrame.findViewById<View>(2131362703) as FrameLayout
        }
        if (isLargeScreen) {
            val insetsListener = InsetsListeners(0)
            val insets = (if (Build.VERSION.SDK_INT >= 34) InsetsBuilderApi34()
                else if (Build.VERSION.SDK_INT >= 31) InsetsBuilderApi31()
                else if (Build.VERSION.SDK_INT >= 30) InsetsBuilderApi30()
                else if (Build.VERSION.SDK_INT >= 29) InsetsBuilderApi29() else InsetsBuilderBase()).build()
            applyInsetMargins(parent, insets)
            ViewSupport.STATE_IDS
            InsetsDispatch.setListener(parent, insetsListener)
            ViewBuilders.arrangeHeader(contentGroup, headerFrame, titleView, useStackedLayout)
        } else {
            val edgeIds = CollectionUtils.listOf(arrayOf<Int>(2131362681, 2131362696))
            val edgeViews = ArrayList<View>()
            for (number in edgeIds as Iterable<Number>) {
                val edgeView = contentGroup.findViewById<View>(number.toInt())
                if (edgeView != null) {
                    edgeViews.add(edgeView)
                }
            }
            val insetsListener: InsetsListener = InsetsMarginListener(dimensionPixelSize, headerFrame, contentGroup,
                edgeViews, titleView, useStackedLayout)
            val insets = (if (Build.VERSION.SDK_INT >= 34) InsetsBuilderApi34()
                else if (Build.VERSION.SDK_INT >= 31) InsetsBuilderApi31()
                else if (Build.VERSION.SDK_INT >= 30) InsetsBuilderApi30()
                else if (Build.VERSION.SDK_INT >= 29) InsetsBuilderApi29() else InsetsBuilderBase()).build()
            insetsListener.onApply(parent, insets)
            ViewSupport.STATE_IDS
            InsetsDispatch.setListener(parent, insetsListener)
            UiUtils.enableEdgeToEdge(parent)
            val colors = consumerIndex as ThemeColors
            UiUtils.setSystemBarAppearance(parent, true, colors.usesLightColors())
            val lightColors = colors.usesLightColors()
            if (Build.VERSION.SDK_INT >= 29) {
                parent.systemUiVisibility = if (lightColors) parent.systemUiVisibility or 0x10
                    else parent.systemUiVisibility and 0x10.inv()
            }
        }
        attachAccessibilityDelegate(contentGroup, imageRelativeWrapper)
        if (useStackedLayout) {
            attachAccessibilityDelegate(imageRelativeWrapper, headerBundle.accessory as View)
        }
        val mainContentScrollView = contentGroup.findViewById<View>(2131362694) as NestedScrollView
        val overlayContext = imageRelativeWrapper.context
        val overlayFrame = FrameLayout(overlayContext)
        imageRelativeWrapper.addView(overlayFrame, ViewGroup.LayoutParams(-2, -2))
        val overlayTop = Memoizer.of(LazyViewFactories(overlayFrame, 7))
        val overlayBottom = Memoizer.of(LazyViewFactories(overlayFrame, 8))
        val overlay = OverlayContainer(overlayFrame, overlayTop, overlayBottom)
        val bodyTop = Memoizer.of(LazyViewFactories(bodyFrame, 9))
        val bodyBottom = Memoizer.of(LazyViewFactories(bodyFrame, 10))
        val footerView = contentGroup.findViewById<View>(2131362713)
        val topSection = Memoizer.of(SectionFactories(this, topSectionFrame, 3, null))
        val contentSection = Memoizer.of(SectionFactories(this, contentGroup, 4, null))
        val editTitleContainer = contentGroup.findViewById<View>(2131362686) as ViewGroup
        val actionButtons = ActionButtonsView(Objects.requireNonNull(editTitleContainer.context))
        editTitleContainer.addView(actionButtons)
        val saveButton = actionButtons.findViewById<View>(2131362687) as MaterialButton
        val cancelButton = actionButtons.findViewById<View>(2131362711) as MaterialButton
        val extraButton = actionButtons.findViewById<View>(2131362675) as MaterialButton
        val actionsBundle = ViewBundle(actionButtons, saveButton, cancelButton, extraButton)
        val coOwnersSection = Memoizer.of(SectionFactories(this, coOwnersLayout, 5, null))
        val coOwnersHeaderSection = Memoizer.of(SectionFactories(this, coOwnersHeaderLayout, 6, null))
        val imageSection = Memoizer.of(SectionFactories(this, imageLayout, 7, null))
        val dateSection = Memoizer.of(SectionFactories(this, dateContainer, 8, null))
        val titleAnchor = ViewAnchor(titleView, null)
        return FeedbackLayoutViews(
            parent,
            contentGroup,
            mainContentScrollView,
            overlay,
            headerFrame,
            headerBundle,
            bodyFrame,
            bodyTop,
            bodyBottom,
            footerView,
            topSectionFrame,
            topSection,
            contentSection,
            actionsBundle,
            coOwnersLayout,
            coOwnersSection,
            coOwnersHeaderLayout,
            coOwnersHeaderSection,
            imageLayout,
            imageSection,
            dateContainer,
            dateSection,
            useStackedLayout,
            scrim,
            titleAnchor
        )
    }

    fun putAndNotify(key: String, value: Any?) {
        (producerIndex as MutableMap<String, Any?>)[key] = value
        val listener = (buffer as Map<*, *>)[key] as StateListener?
        if (listener != null) {
            listener.emit(value)
        }
        val secondListener = (waitStrategy as Map<*, *>)[key] as StateListener?
        if (secondListener != null) {
            secondListener.emit(value)
        }
    }

    constructor(context: Context?, first: FeatureRef?, root: FeatureRoot?, second: FeatureRef?, third: FeatureRef?) {
        consumerIndex = context
        waitStrategy = first
        buffer = root
        pending = second
        producerIndex = third
    }

    constructor(collapsible: CollapsibleView?, frame: FrameLayout?, first: ProgressController?, button: Button?, second: ProgressController?) {
        pending = collapsible
        consumerIndex = frame
        producerIndex = first
        waitStrategy = button
        buffer = second
    }

    constructor(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) {
        producerIndex = first
        waitStrategy = second
        consumerIndex = third
        pending = fourth
        buffer = fifth
    }

    constructor(name: String?, first: List<*>?, second: List<*>?, capabilities: ConnectionCapabilities?) {
        consumerIndex = "com.google.android.apps.betterbug.util.filebug.WAKEUP_DTDI"
        waitStrategy = name
        producerIndex = first
        buffer = second
        pending = capabilities
    }

    constructor(first: InstanceProvider?, second: InstanceProvider?, third: InstanceProvider?, fourth: InstanceProvider?, fifth: InstanceProvider?) {
        buffer = first
        consumerIndex = second
        producerIndex = third
        pending = fourth
        waitStrategy = fifth
    }

    constructor(preferences: SharedPreferences?, executor: Executor?) {
        producerIndex = ArrayDeque<String>()
        pending = preferences
        waitStrategy = "topic_operation_queue"
        buffer = ","
        consumerIndex = executor
    }

    constructor(themeColors: Lazy<*>, first: OptionalDependency?, second: OptionalDependency?, third: OptionalDependency?, fourth: OptionalDependency?) {
        buffer = themeColors
        pending = first
        consumerIndex = second
        producerIndex = third
        waitStrategy = fourth
    }

    constructor(map: Map<*, *>) {
        producerIndex = LinkedHashMap<Any?, Any?>(map)
        pending = LinkedHashMap<Any?, Any?>()
        buffer = LinkedHashMap<Any?, Any?>()
        waitStrategy = LinkedHashMap<Any?, Any?>()
        consumerIndex = DelegateActions(this, 4)
    }

    constructor(marker: ByteArray?) {
        producerIndex = AtomicBoolean(false)
        waitStrategy = ConcurrentHashMap<Any?, Any?>()
        consumerIndex = ConcurrentHashMap<Any?, Any?>()
        buffer = ConcurrentHashMap<Any?, Any?>()
        pending = ConcurrentHashMap<Any?, Any?>()
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    constructor(messageType: Class<*>, loader: ClassLoader?) {
        val messageClass = messageType.asSubclass(ProtoMessageBase::class.java)
        pending = messageClass
        waitStrategy = messageClass.getMethod("getScopes")
        val newBuilder = Class.forName("fue", false, loader).asSubclass(ProtoMessageBase::class.java).getDeclaredMethod("newBuilder")
        producerIndex = newBuilder
        val builderType = newBuilder.returnType
        buffer = builderType.getMethod("build")
        val accessors = ArrayList<AccessorPair>()
        consumerIndex = accessors
        val clientIdGetter = messageClass.getMethod("getClientId")
        val clientIdSetter = builderType.getMethod("setClientId", clientIdGetter.returnType)
        accessors.add(AccessorPair(clientIdGetter, clientIdSetter, null))
        val clientEmailGetter = messageClass.getMethod("getClientEmail")
        val clientEmailSetter = builderType.getMethod("setClientEmail", clientEmailGetter.returnType)
        accessors.add(AccessorPair(clientEmailGetter, clientEmailSetter, null))
        val privateKeyGetter = messageClass.getMethod("getPrivateKey")
        val privateKeySetter = builderType.getMethod("setPrivateKey", privateKeyGetter.returnType)
        accessors.add(AccessorPair(privateKeyGetter, privateKeySetter, null))
        val privateKeyIdGetter = messageClass.getMethod("getPrivateKeyId")
        val privateKeyIdSetter = builderType.getMethod("setPrivateKeyId", privateKeyIdGetter.returnType)
        accessors.add(AccessorPair(privateKeyIdGetter, privateKeyIdSetter, null))
        val quotaProjectIdGetter = messageClass.getMethod("getQuotaProjectId")
        val quotaProjectIdSetter = builderType.getMethod("setQuotaProjectId", quotaProjectIdGetter.returnType)
        accessors.add(AccessorPair(quotaProjectIdGetter, quotaProjectIdSetter, null))
    }

    constructor(first: ByteArray?, second: ByteArray?, third: ByteArray?) : this(DefaultEntries.INSTANCE)

    constructor() {
        buffer = AtomicReferenceArray<QueuedTask?>(128)
        val trace = TraceConfig.DEFAULT
        pending = AtomicRefCell(null, trace)
        producerIndex = AtomicIntCell(0, trace)
        consumerIndex = AtomicIntCell(0, trace)
        waitStrategy = AtomicIntCell(0, trace)
    }
}
