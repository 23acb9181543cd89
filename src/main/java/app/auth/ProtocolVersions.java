/*
 * Packed message entity holding a label and a list of protocol versions that defaults to 1 and 2.
 */
package app.auth;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;

public class ProtocolVersions
        implements IMessageEntity {
    @Packed
    public String label;

    /**
     * Arrays.asList gives a fixed-size list, so adding to or removing from the default throws;
     * assign a new list instead.
     */
    @Packed
    public List<Integer> versions = Arrays.asList(1, 2);

    @Override
    public String toString() {
        // Every version is followed by a comma and the label is left out, so the default prints
        // "protocol version:1,2,".
        StringBuilder stringBuilder = new StringBuilder("protocol version:");
        Iterator<Integer> iterator = this.versions.iterator();
        while (iterator.hasNext())
            stringBuilder.append(iterator.next()).append(',');
        return stringBuilder.toString();
    }
}
