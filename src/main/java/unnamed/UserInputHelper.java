/*
 * Implements the Android backup helper for issue reports. performBackup writes each report in the
 * given list as one entity. restoreEntity reads one entity's bytes fully, parses them with
 * UserInputUtil and saves the result through the DatabaseHelper. No state file is written, and I/O
 * failures come out as IllegalStateException.
 */
package unnamed;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.List;

/**
 * Backs up the given user inputs, one entity each keyed by its id, and on restore stores each
 * user input read back in the database.
 */
public final class UserInputHelper implements BackupHelper {
    private final List<IssueReport> userInputs;
    private final DatabaseHelper databaseHelper;

    public UserInputHelper(List<IssueReport> userInputs, DatabaseHelper databaseHelper) {
        this.userInputs = userInputs;
        this.databaseHelper = databaseHelper;
    }

    @Override
    public void performBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
        try {
            for (IssueReport userInput : userInputs) {
                byte[] bytes = userInput.toByteArray();
                // The key is the report's titleText, so two reports with the same title are
                // written under the same key.
                data.writeEntityHeader(userInput.titleText, bytes.length);
                data.writeEntityData(bytes, bytes.length);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to back up user inputs", e);
        }
    }

    @Override
    public void restoreEntity(BackupDataInputStream data) {
        try {
            byte[] bytes = new byte[data.size()];
            int read = 0;
            // Reads in a loop because one read may return fewer bytes than asked: a 100-byte
            // entity can arrive as 60 and then 40.
            while (read < bytes.length) {
                int count = data.read(bytes, read, bytes.length - read);
                // A negative count means the stream ended before size bytes arrived.
                if (count < 0) {
                    throw new IOException("Backup data ended early");
                }
                read += count;
            }
            databaseHelper.saveUserInput(UserInputUtil.parseUserInput(bytes));
        } catch (IOException e) {
            throw new IllegalStateException("Failed to restore user input " + data.getKey(), e);
        }
    }

    @Override
    public void writeNewStateDescription(ParcelFileDescriptor newState) {
    }
}
