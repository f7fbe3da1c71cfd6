/*
 * Adds one helper to the key/value backup agent, lazily, before the superclass dispatches to its
 * helpers. On backup, each file named by getPreferenceKeys has its chosen keys written as records
 * (UTF key, type byte, value) into an entity named after the file. On restore, each entity's bytes
 * are parsed into that file's editor, committed, and reported through logPreferencesRestored.
 */
package unnamed;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupHelper;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A key/value backup agent that, beside the helpers its subclass adds, backs up chosen keys of
 * the app's SharedPreferences and writes them back on restore. The subclass names the files and
 * their keys in {@link #getPreferenceKeys}; each file is one entity of the backup.
 */
public abstract class PreferencesBackupAgent extends BackupAgentHelper {
    /** The key prefix of the preferences' entities in the backup data. */
    private static final String PREFERENCES_HELPER = "preferences";

    /**
     * Type tags written into the stored data. Changing a value makes existing backups unreadable
     * by read.
     */
    private static final byte TYPE_BOOLEAN = 0;
    private static final byte TYPE_INT = 1;
    private static final byte TYPE_LONG = 2;
    private static final byte TYPE_FLOAT = 3;
    private static final byte TYPE_STRING = 4;
    private static final byte TYPE_STRING_SET = 5;

    /**
     * Makes addPreferencesHelper add the helper only once per agent instance, however many backup
     * or restore passes run.
     */
    private boolean preferencesHelperAdded;

    /**
     * The preferences to back up: each entry maps a SharedPreferences file name to the
     * {@link SubscriptionHolder} of the keys of that file to back up.
     */
    protected abstract Map getPreferenceKeys();

    /** Called after a restore wrote preferences back: the keys written and the bytes read. */
    protected abstract void logPreferencesRestored(Set preferences, int bytesRestored);

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState)
            throws IOException {
        // The helper must be added before super.onBackup, which hands the data to the helpers it
        // knows at that moment.
        addPreferencesHelper();
        super.onBackup(oldState, data, newState);
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState)
            throws IOException {
        addPreferencesHelper();
        super.onRestore(data, appVersionCode, newState);
    }

    private void addPreferencesHelper() {
        if (!preferencesHelperAdded) {
            preferencesHelperAdded = true;
            addHelper(PREFERENCES_HELPER, new PreferencesHelper());
        }
    }

    /** The backup data of the file's chosen keys: each key, its value's type and the value. */
    private static byte[] write(SharedPreferences preferences, SubscriptionHolder keys) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Walks every stored entry and filters by the chosen keys, so a chosen key with no stored
        // value writes nothing.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            // A null value has no type to record, so it is left out.
            if (!keys.contains(entry.getKey()) || value == null) {
                continue;
            }
            // writeUTF stores a two-byte length and then modified UTF-8, so a key or string longer
            // than 65535 encoded bytes throws UTFDataFormatException.
            out.writeUTF(entry.getKey());
            if (value instanceof Boolean) {
                out.writeByte(TYPE_BOOLEAN);
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                out.writeByte(TYPE_INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(TYPE_LONG);
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte(TYPE_FLOAT);
                out.writeFloat((Float) value);
            } else if (value instanceof String) {
                out.writeByte(TYPE_STRING);
                out.writeUTF((String) value);
            } else {
                // Any other value is taken to be a string set, the only remaining
                // SharedPreferences type.
                Set<?> strings = (Set<?>) value;
                out.writeByte(TYPE_STRING_SET);
                // The count goes before the strings so read knows how many to take; e.g. {"a","b"}
                // writes 2, then the two strings in the set's iteration order.
                out.writeInt(strings.size());
                for (Object string : strings) {
                    out.writeUTF((String) string);
                }
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** Writes the values of the backup data into the editor; returns the keys written. */
    private static Set<String> read(byte[] data, SharedPreferences.Editor editor) throws IOException {
        Set<String> keys = new LinkedHashSet<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // available() on a byte array stream is the number of bytes left, so the loop reads
        // records until the data ends. A cut-off last record throws EOFException.
        while (in.available() > 0) {
            String key = in.readUTF();
            byte type = in.readByte();
            switch (type) {
                case TYPE_BOOLEAN:
                    editor.putBoolean(key, in.readBoolean());
                    break;
                case TYPE_INT:
                    editor.putInt(key, in.readInt());
                    break;
                case TYPE_LONG:
                    editor.putLong(key, in.readLong());
                    break;
                case TYPE_FLOAT:
                    editor.putFloat(key, in.readFloat());
                    break;
                case TYPE_STRING:
                    editor.putString(key, in.readUTF());
                    break;
                case TYPE_STRING_SET:
                    Set<String> strings = new HashSet<>();
                    for (int count = in.readInt(); count > 0; count--) {
                        strings.add(in.readUTF());
                    }
                    editor.putStringSet(key, strings);
                    break;
                default:
                    // An unknown tag aborts the whole file, and values already put are lost
                    // because the caller never reaches commit.
                    throw new IOException("Unknown preference type " + type + " of " + key);
            }
            // Only keys actually put are reported, in the order they appear in the data.
            keys.add(key);
        }
        return keys;
    }

    /** Backs up each named preferences file as one entity, keyed by the file's name. */
    private final class PreferencesHelper implements BackupHelper {
        @Override
        public void performBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
            try {
                // Reads every file afresh on each backup and ignores oldState, so all chosen
                // values are sent every time.
                for (Map.Entry<?, ?> file : ((Map<?, ?>) getPreferenceKeys()).entrySet()) {
                    String name = (String) file.getKey();
                    byte[] bytes = write(getSharedPreferences(name, Context.MODE_PRIVATE),
                            (SubscriptionHolder) file.getValue());
                    // A file with no chosen values still gets an entity of length 0, which
                    // restores no keys.
                    data.writeEntityHeader(name, bytes.length);
                    data.writeEntityData(bytes, bytes.length);
                }
            } catch (IOException e) {
                // performBackup cannot throw IOException, so the failure is rethrown unchecked.
                throw new IllegalStateException("Failed to back up preferences", e);
            }
        }

        @Override
        public void restoreEntity(BackupDataInputStream data) {
            try {
                // data.size() is the entity's full length, so the array holds exactly one entity.
                byte[] bytes = new byte[data.size()];
                int read = 0;
                // A read may return fewer bytes than asked, so it loops until the array is full;
                // e.g. size 100 may arrive as 60 and then 40.
                while (read < bytes.length) {
                    int count = data.read(bytes, read, bytes.length - read);
                    if (count < 0) {
                        throw new IOException("Backup data ended early");
                    }
                    read += count;
                }
                // The entity key is the file name written at backup, so values go back to the file
                // they came from.
                SharedPreferences.Editor editor =
                        getSharedPreferences(data.getKey(), Context.MODE_PRIVATE).edit();
                Set<String> keys = read(bytes, editor);
                // commit writes synchronously, so the values are stored before the restore is
                // reported.
                editor.commit();
                logPreferencesRestored(keys, bytes.length);
            } catch (IOException e) {
                throw new IllegalStateException("Failed to restore preferences", e);
            }
        }

        /**
         * No state is recorded, which matches performBackup ignoring oldState.
         */
        @Override
        public void writeNewStateDescription(ParcelFileDescriptor newState) {
        }
    }
}
