// Stand-in for the Aclas scale driver (aclasdriver, not served): weighs what
// standin.DeviceFiles.weightKg gives (system property standin.scale.weight, else
// scale-weight.txt in the folder of the system property standin.devices.dir, in kg), less its
// zero, and answers frames like the scale's own, e.g. "  0.350kg".
package aclasdriver;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;

import standin.DeviceFiles;

public class AclasScale {
    public enum ACLAS_SCALE_PROTOCOL_TYPE {
        scale_protocol_autoupload
    }

    private BigDecimal zero = BigDecimal.ZERO;
    private boolean open = true;

    public AclasScale(File device, int baudRate, int flags, ACLAS_SCALE_PROTOCOL_TYPE protocol) throws IOException {
    }

    /** The latest frame, or null when the scale is closed. */
    public byte[] GetWeight() {
        if (!open) return null;
        BigDecimal kg = DeviceFiles.weightKg(null).subtract(zero).setScale(3, RoundingMode.HALF_UP);
        return String.format("%8skg", kg.toPlainString()).getBytes(Charset.forName("US-ASCII"));
    }

    public void SetZero() {
        zero = DeviceFiles.weightKg(null);
    }

    public void close() {
        open = false;
    }
}
