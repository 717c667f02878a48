// Shared by the device stand-ins under stubs/ (the vendors' device SDKs are not served):
// the folder where they keep what they are sent, the weight a stand-in scale reports,
// and the file pair a stand-in serial port reads and writes.
package standin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;

public final class DeviceFiles {
    /** System property naming the folder used when no Context is at hand. */
    public static final String DIR_PROPERTY = "standin.devices.dir";
    /** System property holding the scale weight in kg (e.g. "1.250"); overrides the weight file. */
    public static final String WEIGHT_PROPERTY = "standin.scale.weight";
    /** File in the device folder holding the scale weight in kg, read when the property is unset. */
    public static final String WEIGHT_FILE = "scale-weight.txt";

    private DeviceFiles() {
    }

    /** <app files>/devices, or the folder of {@link #DIR_PROPERTY} (else <tmp>/standin-devices). */
    public static File dir(Context context) {
        File dir;
        if (context != null) {
            dir = new File(context.getFilesDir(), "devices");
        } else {
            String given = System.getProperty(DIR_PROPERTY);
            dir = given != null ? new File(given) : new File(System.getProperty("java.io.tmpdir"), "standin-devices");
        }
        dir.mkdirs();
        return dir;
    }

    public static File file(Context context, String name) {
        return new File(dir(context), name);
    }

    public static synchronized void append(File file, byte[] data) {
        if (data == null) return;
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    public static void appendLine(File file, String line) {
        append(file, (line + "\n").getBytes(Charset.forName("UTF-8")));
    }

    public static byte[] read(File file) {
        if (!file.exists()) return new byte[0];
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** The weight on the stand-in scale in kg: the property, else the weight file, else zero. */
    public static BigDecimal weightKg(Context context) {
        String text = System.getProperty(WEIGHT_PROPERTY);
        if (text == null) {
            File file = file(context, WEIGHT_FILE);
            if (!file.exists() && context != null) file = file(null, WEIGHT_FILE);
            text = new String(read(file), Charset.forName("UTF-8"));
        }
        text = text.trim();
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /**
     * Device nodes (/dev/...) are not files a host can use: a stand-in serial port at one of them
     * works on files in the device folder. Any other path is taken as a file that stands for the
     * port (e.g. in a test's temporary folder).
     */
    private static boolean isDeviceNode(File device) {
        return device.getAbsolutePath().startsWith("/dev/");
    }

    /** What a stand-in serial port reads: <folder>/<name>.in for /dev/<name>, else <path>.in */
    public static File serialIn(File device) {
        return isDeviceNode(device) ? new File(dir(null), device.getName() + ".in") : new File(device.getPath() + ".in");
    }

    /** Where a stand-in serial port writes: <folder>/<name>.out for /dev/<name>, else the file itself */
    public static File serialOut(File device) {
        return isDeviceNode(device) ? new File(dir(null), device.getName() + ".out") : device;
    }
}
