package com.lanrolor.hcdpos.digitaldisplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import android.app.Application;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;

/**
 * The customer price display over its tty, here a file that stands for the serial port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DigitalDisplayTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesClearTypeAndValueCommands() throws Exception {
        File tty = folder.newFile("ttyS3");
        ShadowSystemProperties.override("persist.hcdpos.digital_tty", tty.getAbsolutePath());
        DigitalDisplay display = new DigitalDisplay(RuntimeEnvironment.getApplication());

        assertTrue(display.startDigitalDisplayTty());
        assertTrue(display.sendClearData());
        assertTrue(display.sendTypeData(DigitalDisplay.DigitalCmdType.UNITPRICE));
        assertTrue(display.sendValueData("12.50"));
        assertFalse(display.sendValueData("12a"));
        display.releaseSerialPort();

        byte[] expected = {
                0x0C,
                0x1B, 0x73, 0x31,
                0x1B, 0x51, 0x41, '1', '2', '.', '5', '0', 0x0D
        };
        assertArrayEquals(expected, Files.readAllBytes(tty.toPath()));
    }
}
