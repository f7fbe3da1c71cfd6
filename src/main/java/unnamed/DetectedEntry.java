/*
 * Contract for a list entry: its issue, timestamp, tracking id, type code and user actions.
 */
package unnamed;

interface DetectedEntry {

    DeviceStateMessage getIssue();

    Long getTimestamp();

    String getTrackingId();

    void submitUserInput();

    void dismiss();

    void showDetails();

    void removeEntry();

    boolean matchesId(String str);

    int getType();
}
