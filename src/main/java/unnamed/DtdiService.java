package unnamed;

/** The cross-device service: finds nearby devices to add to a report. */
public interface DtdiService {
    /** Runs a discovery with the options, leaving out the given devices; returns what it found. */
    Object discover(AnswerList knownDevices, DiscoveryOptions options) throws Exception;
}
