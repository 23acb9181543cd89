package app.format;

/**
 * Stand-in for the Huawei UpdateSDK's update request (not served here): which package to check
 * and whether the SDK shows its own dialog.
 */
public final class UpdateRequest {
    public final String packageName;
    public final boolean showDialog;

    private UpdateRequest(Builder builder) {
        this.packageName = builder.packageName;
        this.showDialog = builder.showDialog;
    }

    public static final class Builder {
        private String packageName;
        private boolean showDialog = true;

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public UpdateRequest build() {
            return new UpdateRequest(this);
        }
    }
}
