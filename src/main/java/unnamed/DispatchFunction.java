/*
 * Packs many unrelated callbacks into one class: each instance holds two untyped slots and an
 * integer, and apply uses the integer to decide how to cast the argument and the slots and what to
 * do with them. Some cases pass a row map or a database to a DAO object. Others run the SQL string
 * kept in one slot against the work id kept in the other. The UI cases build RemoteViews for a
 * widget size, update a fragment's view, trigger a dismiss or launch an intent. Cases 17 and 18
 * build presenters that themselves hold a new kind 19 instance of this class.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.gms.auth.aang.AppRestrictionInfo;
import com.google.android.gms.usagereporting.UsageReportingOptInOptions;

/** Shared callback; {@code kind} selects which behaviour {@link #apply} runs. */
public final class DispatchFunction implements Consumer3, Transform {
    /**
     * Picks the branch of apply. Any value without its own case, negative or above 19, falls to
     * the default branch.
     */
    private final int kind;
    /**
     * Its meaning depends on kind: the work id bound to the SQL in cases 3 and 5, elsewhere a DAO,
     * a request, a store holder, a model, an options value or a handler holder.
     */
    public final Object first;
    /**
     * Cases 1, 3, 5 and 6 read this as SQL text set by a String constructor; other cases cast it
     * to a database, context, controller, screen context, tracker or Runnable.
     */
    public final Object second;

    /**
     * Stores the slots in argument order, unlike the four-argument overload below, which swaps
     * them.
     */
    public DispatchFunction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;
        // No type is checked up front. A slot or argument that does not match the chosen kind
        // throws ClassCastException at its cast.
        switch (kind){
            case 0: {
                ArrayMap map = (ArrayMap) o;
                // Calling getClass on the argument throws NullPointerException for a null map
                // before the DAO is called; the same idiom guards later cases.
                map.getClass();
                Object second = this.second;
                ((WorkSpecDao) this.first).C((Database) second, map);
                // Cases that act only through side effects return the shared Unit.a, not null.
                return Unit.a;
            }
            case 1: {
                Database database = (Database) o;
                Object first = this.first;
                // The SQL comes from second and the id from first, although the helper takes them
                // in the order (SQL, id).
                return StateMachineHost.executeUpdate((String) this.second, (String) first, database);
            }
            case 2: {
                ArrayMap map = (ArrayMap) o;
                map.getClass();
                Object second = this.second;
                ((WorkSpecDao) this.first).D((Database) second, map);
                return Unit.a;
            }
            case 3: {
                Database database = (Database) o;

                database.getClass();

                // Binds the id from first to parameter 1 of the SQL in second. Only the first
                // row's column 0 is read, which matches the single-column state query set by one
                // of the String constructors.
                SqlStatement statement = database.prepare((String) this.second);
                Object first = this.first;
                try{
                    statement.bindText(1, (String) first);

                    // No row, or a NULL in column 0, gives null rather than a state.
                    if (statement.step()) {
                        Integer integer;



                        if (statement.isNull(0)) {
                            integer = null;
                        } else {
                            // The stored long is narrowed to int before it is converted to a
                            // state.
                            integer = (int) statement.getLong(0);
                        }

                        if (integer != null) {
                            return TypeConverters.toState(integer);
                        }
                    }
                    return null;
                }finally {
                    // The finally block closes the statement on both return paths and when an
                    // exception is thrown.
                    statement.close();
                }
            }
            case 4: {
                Database database = (Database) o;
                database.getClass();
                ((WorkSpecDao) this.first).a.insert(database, this.second);
                return Unit.a;
            }
            case 5: {
                Database database = (Database) o;
                Object first = this.first;
                return StateMachineHost.executeQuery((String) this.second, (String) first, database);
            }
            case 6: {
                Database database = (Database) o;
                Object first = this.first;
                return StateMachineHost.execute((String) this.second, (String) first, database);
            }
            case 7: {
                Database database = (Database) o;
                database.getClass();
                ((WorkTagDao) this.first).b.insert(database, this.second);
                return Unit.a;
            }
            case 8: {
                UsageReportingOptInOptions options = ((OptInOptionsResult) ((ApiResponse) o).value).options;
                ClickListenerBase.requireNonNull(options);
                // The stored request is applied through the controller only when the options'
                // field a equals 1; any other value returns Unit with no side effect.
                if (options.a == 1) {
                    Object second = this.second;
                    OptInRequest request = (OptInRequest) this.first;
                    UsageReportingController.applyOptIn((UsageReportingController) second, request);
                }
                return Unit.a;
            }
            case 9: {
                WidgetSize size = (WidgetSize)o;
                size.getClass();
                Context context = (Context)this.second;
                // getDimensionPixelSize gives thresholds in pixels for the current screen density,
                // so they scale with the device.
                int wideThreshold = context.getResources().getDimensionPixelSize(2131165207);
                int squareThreshold = context.getResources().getDimensionPixelSize(2131165190);
                int width = size.getWidth();
                Object first = this.first;
                // Example: with squareThreshold 100 and wideThreshold 200, a 120 by 120 size or a
                // 250 by 40 size takes this branch. A 150 by 80 size fails both tests and falls to
                // the minimal layout.
                if (width >= squareThreshold && size.getHeight() >= squareThreshold || size.getWidth() >= wideThreshold) {
                    WidgetIntents delegate = (WidgetIntents)((HeartBeatStore)first).delegate;
                    HeartBeatStore.isConfigured(delegate, context);
                    PendingIntent intent = WidgetIntents.openApp(context);
                    // largeThreshold reads the same dimension as squareThreshold, so the big
                    // layout needs both sides at that size even when the width alone passed the
                    // earlier test.
                    int largeThreshold = context.getResources().getDimensionPixelSize(2131165190);
                    int tallThreshold = context.getResources().getDimensionPixelSize(2131165195);
                    RemoteViews views;
                    boolean showFourthAction;
                    // The big layout needs a configured delegate and both sides at least
                    // largeThreshold; otherwise the height picks one of two smaller layouts.
                    if (HeartBeatStore.isConfigured(delegate, context) && size.getHeight() >= largeThreshold && size.getWidth() >= largeThreshold) {
                        String packageName = context.getPackageName();
                        views = new RemoteViews(packageName, 2131558632);
                        views.setOnClickPendingIntent(2131362086, intent);
                        // Per-view sizes are set only on API level 31 and above; on older releases
                        // no view is resized here.
                        if (Build.VERSION.SDK_INT >= 31) {
                            float minSide = Math.min(size.getWidth(), size.getHeight());
                            float cap = context.getResources().getDimensionPixelSize(2131165188);
                            float compactSide = context.getResources().getDimensionPixelSize(2131165186);
                            WidgetSize.setViewSize(views, 2131362136, minSide);
                            // Sizes are fractions of the shorter side. With minSide 300, largeSize
                            // is 78 and smallSize 39, and halfSize is 150 before it is clamped
                            // against cap.
                            float largeSize = 26.0F * minSide / 100.0F;
                            WidgetSize.setViewSize(views, 2131362086, TimeUtils.clamp(largeSize, cap));
                            WidgetSize.setViewSize(views, 2131362087, largeSize);
                            // At or below compactSide, the background of that view is set to
                            // colour 0, which is fully transparent ARGB.
                            if (minSide <= compactSide) {
                                views.setInt(2131362087, "setBackgroundColor", 0);
                            }
                            float smallSize = 13.0F * minSide / 100.0F;
                            float halfSize = TimeUtils.clamp(minSide / 2.0F, cap);
                            WidgetSize.setViewSize(views, 2131362088, smallSize);
                            WidgetSize.setViewSize(views, 2131362089, halfSize);
                            WidgetSize.setViewSize(views, 2131362090, halfSize);
                            WidgetSize.setViewSize(views, 2131362091, halfSize);
                            WidgetSize.setViewSize(views, 2131362092, halfSize);
                            WidgetSize.setViewSize(views, 2131362096, smallSize);
                            WidgetSize.setViewSize(views, 2131362097, smallSize);
                            WidgetSize.setViewSize(views, 2131362098, smallSize);
                            WidgetSize.setViewSize(views, 2131362099, smallSize);
                        }

                        showFourthAction = true;
                    } else {
                        // A width at or above fullThreshold lets the smaller layouts show the
                        // fourth action.
                        int fullThreshold = context.getResources().getDimensionPixelSize(2131166746);
                        boolean wide;
                        if (size.getWidth() >= fullThreshold) {
                            wide = true;
                        } else {
                            wide = false;
                        }
                        int layoutId;
                        // Only a height strictly greater than tallThreshold picks the taller
                        // layout; a height equal to it gets the shorter one.
                        if (size.getHeight() > tallThreshold) {
                            layoutId = 2131558631;
                        } else {
                            layoutId = 2131558633;
                        }

                        String packageName = context.getPackageName();
                        views = new RemoteViews(packageName, layoutId);
                        views.setOnClickPendingIntent(2131362086, intent);
                        showFourthAction = wide;
                    }
                    // The first three actions are wired the same way in both layouts; only the
                    // fourth depends on configuration and width.
                    HeartBeatStore.setClickAndVisibility(views, 2131362089, 2131363019, delegate.firstAction(context));
                    HeartBeatStore.setClickAndVisibility(views, 2131362090, 2131363021, WidgetIntents.secondAction(context));
                    HeartBeatStore.setClickAndVisibility(views, 2131362091, 2131363020, WidgetIntents.thirdAction(context));
                    // A configured widget that is too narrow hides the fourth action.
                    if (!HeartBeatStore.isConfigured(delegate, context) || showFourthAction) {
                        HeartBeatStore.setClickAndVisibility(views, 2131362092, 2131363018, WidgetIntents.fourthAction(context));
                    } else {
                        HeartBeatStore.setClickAndVisibility(views, 2131362092, 2131363018, null);
                    }

                    HeartBeatStore.isConfigured(delegate, context);
                    return views;
                } else {
                    // Sizes below both thresholds get a minimal layout. The whole background opens
                    // the app, and one view fires the delegate's first action.
                    String packageName = context.getPackageName();
                    RemoteViews views = new RemoteViews(packageName, 2131558634);
                    views.setOnClickPendingIntent(android.R.id.background, WidgetIntents.openApp(context));
                    views.setOnClickPendingIntent(2131362086, ((WidgetIntents)((HeartBeatStore)first).delegate).firstAction(context));
                    return views;
                }
            }
            case 10: {
                Context context = (Context) o;
                // Only a non-null field e of the restriction info reaches the listener.
                String e = ((AppRestrictionInfo)this.second).e;
                if (e != null) {
                    ((RestrictionListener) this.first).onRestriction(e);
                }
                return Unit.a;
            }
            case 11: {
                BottomSheetFragment fragment = (BottomSheetFragment)o;
                fragment.getClass();
                View view = fragment.getView();
                // Fragment.getView is null when the fragment has no view, and in that case the
                // update is dropped; cases 12 and 13 follow the same rule.
                if (view != null) {
                    Object first = this.first;
                    Object second = this.second;
                    RenderSpec spec = ((RenderRequest)first).spec;
                    Renderer renderer = ((ScreenContext)second).renderer;
                    BindingSet binding = renderer.binding;
                    // The renderer first resolves the request's spec, and the binding's applier
                    // then applies the result to the view.
                    Object rendered = ClickListenerBase.resolve(renderer, spec);
                    binding.applier.apply(view, rendered);
                }
                return Unit.a;
            }
            case 12: {
                BottomSheetFragment fragment = (BottomSheetFragment)o;
                fragment.getClass();
                View view = fragment.getView();
                if (view != null) {
                    Object first = this.first;
                    ((ScreenContext)this.second).appliers.primary.apply(view, ((PrimaryUpdate)first).value);
                }
                return Unit.a;
            }
            case 13: {
                BottomSheetFragment fragment = (BottomSheetFragment)o;
                fragment.getClass();
                View view = fragment.getView();
                if (view != null) {
                    Object first = this.first;
                    ((ScreenContext)this.second).appliers.secondary.apply(view, ((SecondaryUpdate)first).value);
                }
                return Unit.a;
            }
            case 14:{
                ((View)o).getClass();

                ActionProto first = (ActionProto)this.first;

                DismissSpec spec;
                // When kindCase is 6, the kind field is cast to DismissSpec; otherwise the default
                // instance is used, so spec is never null at the check below.
                if (first.kindCase == 6) {
                    spec = (DismissSpec)first.kind;
                } else {
                    spec = DismissSpec.defaultInstance;
                }

                Object handlerObject = this.second;
                spec.getClass();
                ActionHandler handler = (ActionHandler)handlerObject;
                // Returns whatever the handler's dismisser returns.
                return handler.dismisser.dismiss();
            }
            case 15: {

                ((View)o).getClass();


                ActionProto first = (ActionProto)this.first;

                if (first.kindCase == 6) {
                    DismissSpec selected = (DismissSpec)first.kind;
                } else {
                    DismissSpec fallback = DismissSpec.defaultInstance;
                }

                ActionHandler handler = (ActionHandler)this.second;
                return handler.dismisser.dismiss();
            }
            case 16: {

                ((View)o).getClass();

                // The builder's instance is copied first if it is not mutable, so the direct field
                // writes below do not land on a shared instance.
                ProtoBuilder builder = LogEvent.defaultInstance.newBuilder();
                if(!builder.instance.isMutable()){
                    builder.copyOnWrite();
                }

                Object first = this.first;
                LogEvent event = (LogEvent)builder.instance;
                // Bit 1 of presentFields is set together with eventCode 218 before the builder
                // commits.
                event.presentFields |= 1;
                event.eventCode = 218;
                builder.commit();

                ProfileManager profileManager = (ProfileManager)first;
                ProfileInfo profile = profileManager.profile;

                String profileId;
                // A missing profile gives an empty id rather than null.
                if(profile != null){
                    profileId = profile.id;
                } else{
                    profileId = "";
                }

                IntentLauncher eventBuilder = profileManager.launcher;
                Object second = this.second;

                ProtoMessage message = builder.build();
                message.getClass();

                OptionsSource optionsSource = profileManager.optionsSource;

                LogEvent builtEvent = (LogEvent)message;

                OptionalValue current = optionsSource.current();

                IntentOptionsMapper mapper = IntentOptionsMapper.instance;
                // The current options are mapped through the shared mapper, wrapped as adapter
                // kind 19, before the intent is built from the id, event, intent config and mapped
                // options.
                OptionalValue mapped = current.map(new FunctionAdapter(mapper, 19));
                Intent intent = AppContext2.buildIntent(profileId, builtEvent, ((ScreenContext)second).intentConfig, mapped);

                DismissHandler handler = DismissHandler.instance;
                ViewAction action = ViewAction.DISMISS;
                // The intent is launched with a callback that carries DISMISS, and the same
                // DISMISS value is returned to the caller.
                eventBuilder.launch(intent, new LaunchCallback(handler, action));
                return action;
            }

            case 17: {
                CoroutineScope2 scope = (CoroutineScope2)o;
                scope.getClass();

                AccountCard model = (AccountCard)this.first;
                OptionalValue options = model.options;
                options.getClass();

                Object second = this.second;
                // The four-argument constructor swaps slots, so the new instance holds the options
                // in first and the BugTracker in second, matching the casts in case 19.
                DispatchFunction function = new DispatchFunction(second, options, 19, null);

                Scheduler scheduler = ((BugTracker)second).scheduler;
                // The presenter gets the model, the scope, the tracker's scheduler and the kind 19
                // function that turns click listeners into actions.
                return new AccountCardPresenter(model, scope, scheduler, function);
            }
            case 18: {
                CoroutineScope2 scope = (CoroutineScope2)o;
                scope.getClass();

                CardViewModel model = (CardViewModel)this.first;
                OptionalValue options = model.options;
                options.getClass();

                Object second = this.second;
                // Wired the same way as case 17, but for a CardViewModel and a CardPresenter.
                DispatchFunction function = new DispatchFunction(second, options, 19, null);

                Scheduler scheduler = ((BugTracker)second).scheduler;
                return new CardPresenter(model, scope, scheduler, function);
            }
            case 19:
                View.OnClickListener listener = (View.OnClickListener)o;
                listener.getClass();
                Object first = this.first;
                BugTracker bugTracker = (BugTracker)this.second;
                OptionalValue optional = (OptionalValue)first;

                // Wraps the listener in a kind 3 WorkSpecQueryFunction, which calls onClick on the
                // given view and then returns DISMISS.
                return new WorkSpecQueryFunction(bugTracker, listener, optional, 3);
            default: {
                    // Any kind without its own case ends up here and removes the Runnable in
                    // second from the handler in first.
                    Throwable e = (Throwable)o;
                    ((HandlerDispatcher)this.first).handler.removeCallbacks((Runnable)this.second);
                    return Unit.a;
                }
        }
    }

    /**
     * The byte[] marker only selects this overload. Unlike the three-argument constructor, the
     * first parameter goes into second and the second into first.
     */
    public DispatchFunction(Object second, Object first, int kind, byte[] marker) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * The four String constructors differ only in their array marker type, which picks the
     * overload. Each one fixes the SQL in second and keeps the id in first.
     */
    public DispatchFunction(String first, int kind) {
        this.kind = kind;
        this.second = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
        this.first = first;
    }

    public DispatchFunction(String first, int kind, byte[] marker) {
        this.kind = kind;
        // Its single selected column matches case 3, which reads column 0 as a state integer.
        this.second = "SELECT state FROM workspec WHERE id=?";
        this.first = first;
    }

    /**
     * Removes all worktag rows for the id bound as parameter 1.
     */
    public DispatchFunction(String first, int kind, char[] marker) {
        this.kind = kind;
        this.second = "DELETE FROM worktag WHERE work_spec_id=?";
        this.first = first;
    }

    public DispatchFunction(String first, int kind, short[] marker) {
        this.kind = kind;
        // DISTINCT returns each tag once even if it is stored more than once for the id.
        this.second = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
        this.first = first;
    }
}
