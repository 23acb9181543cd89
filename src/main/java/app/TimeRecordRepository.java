package app;

/**
 * What the Application starts on the user's behalf (MyApplication implements it).
 */
public interface TimeRecordRepository {
    void initUmeng();

    /** Runs once the privacy policy is agreed: the full analytics init. */
    default void initialize() {
        initUmeng();
    }
}
