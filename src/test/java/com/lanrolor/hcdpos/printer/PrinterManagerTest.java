package com.lanrolor.hcdpos.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelvatix.mendianbao.v3.stubserver.DevicePlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import standin.DeviceFiles;

/**
 * Job 165: the HCD terminal's printer manager binds the system printer service (its stand-in,
 * registered as the terminal's platform does), prints and opens the cash box through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterManagerTest {

    @Test
    public void job165AttachesToThePrinterServiceThenPrintsAndOpensTheCashBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new DevicePlatform(app).registerVendorServices();
        PrinterManager printer = new PrinterManager(app);
        // ensurePrinterManagerAttached waits until the connection arrives on the main thread.
        Future<Boolean> attached = Executors.newSingleThreadExecutor().submit(printer::ensurePrinterManagerAttached);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!attached.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(attached.get(1, TimeUnit.SECONDS));

        assertTrue(printer.isMCUStatusNormal(printer.getMCUStatus()));
        byte[] ticket = "小票 No.1\n".getBytes(StandardCharsets.UTF_8);
        assertTrue(printer.doPrintUTF8(ticket));
        assertTrue(printer.openCashBox(0));
        assertArrayEquals(ticket, Files.readAllBytes(DeviceFiles.file(app, "hcd-printer.bin").toPath()));
        assertEquals("open 0\n", new String(Files.readAllBytes(DeviceFiles.file(app, "hcd-cashbox.txt").toPath()), StandardCharsets.UTF_8));
    }
}
