/*
 * Puts several callbacks behind one apply, chosen by kind. Kind 0 loads the workspec rows linked
 * to a fixed work name, along with two lists per id. Kinds 1 and 2 update the output blob or the
 * state of one work id. Kind 3 forwards a view click and answers DISMISS. Any other kind resolves
 * an optional into a callback that a CardPresenter observes. The constructor decides what the
 * three untyped fields hold and apply casts them back by kind, so the two must be paired or a cast
 * fails.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class WorkSpecQueryFunction implements Consumer3, Transform {
    /**
     * 0 runs the name query, 1 the output update, 2 the state update, 3 the click forwarder, and
     * any other value the colour-observer branch.
     */
    private final int kind;
    /**
     * SQL text for kinds 0 to 2; otherwise a BugTracker or ColorSource, depending on the
     * constructor.
     */
    public final Object query;
    /**
     * A DAO, input data, state, click listener or presenter, depending on the constructor.
     */
    public final Object target;
    /**
     * The work id, the fixed work name, an optional or a ColorSource, depending on the
     * constructor.
     */
    public final Object key;

    /**
     * Pairs with kind 1, which serialises target to bytes for the output column.
     */
    public WorkSpecQueryFunction(WorkInputData target, String key, int kind) {
        this.kind = kind;
        this.query = "UPDATE workspec SET output=? WHERE id=?";
        this.target = target;
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        int kind = this.kind;

        Object value;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // The optional is resolved through a listener built from key and target.
                        // The presenter's factory turns the result into a callback, which is then
                        // attached to the ColorSource in query.
                        OptionalValue optional = (OptionalValue)o;

                        optional.getClass();

                        ActionClickListener listener = new ActionClickListener(this.key, this.target, 13, null);
                        Object target = this.target;
                        value = optional.resolve(listener);

                        CardPresenter presenter = (CardPresenter)target;
                        Object callback = presenter.callbackFactory.create(value);

                        presenter.colorObserver.observe((ColorSource)this.query, (Consumer3)callback);
                        return Unit.a;
                    } else {
                        View view = (View)o;
                        view.getClass();

                        View.OnClickListener listener = (View.OnClickListener)this.target;


                        // The stored listener gets the view, and DISMISS is returned whatever the
                        // listener did.
                        listener.onClick(view);



                        return ViewAction.DISMISS;
                    }
                } else {
                    Database database = (Database)o;
                    database.getClass();
                    SqlStatement statement = database.prepare((String)this.query);
                    Object key = this.key;
                    Object target = this.target;

                    try{
                        // Parameter 1 is the state as its integer code and parameter 2 the work
                        // id; the changed-row count is returned.
                        statement.bindLong(1, TypeConverters.fromState((WorkState)target));
                        statement.bindText(2, (String)key);
                        statement.step();
                        return WorkDatabaseUtils.getChangesCount(database);
                    }finally {
                        statement.close();
                    }
                }
            } else {
                Database database = (Database)o;
                database.getClass();
                SqlStatement statement = database.prepare((String)this.query);
                Object key = this.key;
                Object target = this.target;

                try {
                    // Output data is stored as a byte blob produced by ByteConverters, bound
                    // before the id.
                    statement.bindBlob(1, ByteConverters.toBytes((WorkInputData)target));
                    statement.bindText(2, (String)key);
                    statement.step();
                } finally {
                    statement.close();
                }

                return Unit.a;
            }
        } else {
            Database database = (Database)o;
            database.getClass();
            SqlStatement statement = database.prepare((String)this.query);
            Object target = this.target;
            Object key = this.key;
            List list;
            try{
                // Binds the fixed work name from key; the SQL picks the workspec rows whose ids
                // the workname table lists under that name.
                statement.bindText(1, (String)key);
                ArrayMap firstRelations = new ArrayMap();
                ArrayMap secondRelations = new ArrayMap();

                // First pass collects the ids whose related lists are loaded before the rows are built.
                while(statement.step()) {
                    String s = statement.getText(0);

                    if (!firstRelations.containsKey(s)) {
                        firstRelations.put(s, new ArrayList());
                    }

                    // The id is read again for the second map. A repeated id keeps its first list
                    // because containsKey guards the put.
                    s = statement.getText(0);

                    if (!secondRelations.containsKey(s)) {
                        secondRelations.put(s, new ArrayList());
                    }
                }

                // reset rewinds the same prepared statement, with its binding kept, so the row
                // pass can step through it again after both maps have gone to the DAO.
                statement.reset();
                ((WorkSpecDao)target).D(database, firstRelations);
                ((WorkSpecDao)target).C(database, secondRelations);
                list = new ArrayList();

                while(statement.step()) {
                    // Column indices follow the SELECT list: 0 is the id, 1 the state, 2 the
                    // output, 3 and 4 the counters, 5 to 13 the constraint columns, and 14 to 22
                    // the timing, backoff and stop columns.
                    String s = statement.getText(0);

                    WorkState state = TypeConverters.toState((int) statement.getLong(1));

                    byte[] bs = statement.getBlob(2);
                    WorkInputData empty = WorkInputData.EMPTY;
                    WorkInputData output = ByteConverters.toWorkInputData(bs);

                    int runAttemptCount = (int) statement.getLong(3);

                    int generation = (int) statement.getLong(4);

                    long initialDelay = statement.getLong(14);

                    long intervalDuration = statement.getLong(15);

                    long flexDuration = statement.getLong(16);

                    int backoffPolicy = TypeConverters.toBackoffPolicy((int)statement.getLong(17));

                    long backoffDelay = statement.getLong(18);

                    long lastEnqueueTime = statement.getLong(19);

                    int periodCount = (int)statement.getLong(20);

                    long nextScheduleOverride = statement.getLong(21);

                    int stopReason = (int) statement.getLong(22);

                    int networkType = TypeConverters.toNetworkType((int)statement.getLong(5));

                    NetworkRequestInfo networkRequest = TypeConverters.toNetworkRequest(statement.getBlob(6));

                    boolean requiresCharging;
                    // Booleans come back as integers, so any non-zero value counts as true; the
                    // same rule applies to columns 8 to 10.
                    if ((int)statement.getLong(7) != 0) {
                        requiresCharging = true;
                    } else {
                        requiresCharging = false;
                    }

                    boolean requiresDeviceIdle;
                    if ((int)statement.getLong(8) != 0) {
                        requiresDeviceIdle = true;
                    } else {
                        requiresDeviceIdle = false;
                    }

                    boolean requiresBatteryNotLow;
                    if ((int)statement.getLong(9) != 0) {
                        requiresBatteryNotLow = true;
                    } else {
                        requiresBatteryNotLow = false;
                    }

                    boolean requiresStorageNotLow;
                    if ((int)statement.getLong(10) != 0) {
                        requiresStorageNotLow = true;
                    } else {
                        requiresStorageNotLow = false;
                    }

                    long contentUpdateDelay = statement.getLong(11);

                    long maxContentDelay = statement.getLong(12);

                    Set contentUriTriggers = TypeConverters.toContentUriTriggers(statement.getBlob(13));
                    // Columns 5 to 13 are gathered into one constraints object whose argument
                    // order differs from the column order: the network request comes before the
                    // network type.
                    WorkConstraints constraints = new WorkConstraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers);

                    // The first pass put an entry in both maps for every id, so each row finds its
                    // lists. getClass would throw if a lookup ever gave null.
                    Object firstValue = CollectionUtils.getValue(firstRelations, statement.getText(0));
                    firstValue.getClass();
                    List firstList = (List)firstValue;

                    Object secondValue = CollectionUtils.getValue(secondRelations, statement.getText(0));
                    secondValue.getClass();
                    List secondList = (List)secondValue;

                    // The record takes the list from the first map and then the list from the
                    // second, in the same order the maps were passed to D and C.
                    list.add(new WorkInfoRecord(s, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation, nextScheduleOverride, stopReason, firstList, secondList));
                }
            } finally {
                statement.close();
            }

            // With no matching rows the result is an empty list, not null.
            return list;
        }
    }

    /**
     * Pairs with kind 2; target is the new state and key the work id.
     */
    public WorkSpecQueryFunction(WorkState target, String key, int kind) {
        this.kind = kind;
        this.query = "UPDATE workspec SET state=? WHERE id=?";
        this.target = target;
        this.key = key;
    }

    /**
     * Pairs with kind 0. key holds the fixed work name bound to the query, and target is the DAO
     * that loads the per-id lists.
     */
    public WorkSpecQueryFunction(WorkSpecDao target, int kind) {
        this.kind = kind;
        this.query = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
        this.key = "com.google.android.apps.betterbug.bugreports.BugReportStarterWorker.takeBugReport";
        this.target = target;
    }

    /**
     * Used with kinds above 3; query and key are both colour sources, and target is the presenter
     * whose factory and observer are used.
     */
    public WorkSpecQueryFunction(CardPresenter target, ColorSource query, ColorSource key, int kind) {
        this.kind = kind;
        this.target = target;
        this.query = query;
        this.key = key;
    }

    /**
     * Built by case 19 of DispatchFunction with kind 3, where target is the click listener that is
     * forwarded.
     */
    public WorkSpecQueryFunction(BugTracker query, View.OnClickListener target, OptionalValue key, int kind) {
        this.kind = kind;
        this.query = query;
        this.target = target;
        this.key = key;
    }
}
