/*
 * Robolectric tests of the ConfigSdk singleton over JSON data files saved with
 * NewProcess.saveDataFile. updateUserConfig reads user.dat, whose thresholds set the variant index
 * and so the suffix of the files that updateConfigs then loads (ndy123, PlanB, PlanC), along with
 * rules.dat and registered extras. updateRulesConfig picks between a copy shipped in the assets
 * and a saved copy, using the versions listed in xyzconf.dat. Before each test, install runs and
 * Extra is mapped to extra.dat; groups missing from a file fall back to built-in defaults.
 */
package com.re.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.rallebex.lib.app_proxy.app.AppProxy;
import com.re.co.b.AbsConfigBean;
import com.user.common.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** J11: ConfigSdk's getters over the data files; which copy wins; the built-in defaults. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSdkTest {

    /**
     * A host bean registered for extra.dat; level 1 is what getConfigByFileName returns when the
     * file is absent.
     */
    public static class Extra extends AbsConfigBean {
        public int level = 1;
    }

    @Before
    public void install() throws Exception {
        NewProcess.install();
        ConfigSdk.INSTANCE.addConfig("extra.dat", Extra.class);
    }

    @Test
    public void gettersReadTheSavedFilesOfTheUsersVariant() throws Exception {
        // An OS older than AppNewOSVer and a fresh user: the "_12" variants.
        NewProcess.saveDataFile("user.dat", "{\"AdsEnabled\":{\"enabled\":true},\"UserConfig\":{\"AdsNewUser\":3,"
                + "\"AppNewUser\":4,\"AdsNewOSVer\":21,\"AppNewOSVer\":99}}");
        NewProcess.saveDataFile("ndy123_12.dat", "{\"TimeCoinsAlert\":{\"MaxNum\":7}}");
        NewProcess.saveDataFile("PlanB_12.dat", "{\"TimedTask\":{\"CheckTime_InSecs\":45},\"Modules\":{\"wifiSw\":true}}");
        NewProcess.saveDataFile("PlanC_12.dat", "{\"TimedTask\":{\"CheckTime_InSecs\":15},\"params\":[{\"name\":\"GoldenEgg\",\"maxTimes\":4}]}");
        NewProcess.saveDataFile("rules.dat", "{\"NatureProtectTime\":48}");
        NewProcess.saveDataFile("extra.dat", "{\"level\":5}");
        // In every test the user config is read first, so the index is set before updateConfigs
        // picks file names.
        ConfigSdk.INSTANCE.updateUserConfig(true);
        ConfigSdk.INSTANCE.updateConfigs(true);

        assertTrue(ConfigSdk.INSTANCE.getUserConfig().getAdsEnabled().enabled);
        assertEquals(3, ConfigSdk.INSTANCE.getUserConfig().getConfig().adsNewUserDays);
        assertEquals(ConfigSdk.INDEX_OLD_OS_NEW_USER, ConfigSdk.getConfigIndex());
        assertEquals(7, ConfigSdk.INSTANCE.getConfig().getCoinsAlert().maxNum);
        assertEquals(45, ConfigSdk.INSTANCE.getBConfig().getTask().checkInterval);
        assertTrue(ConfigSdk.INSTANCE.getBConfig().getModules().wifiSw);
        assertEquals(15, ConfigSdk.INSTANCE.getPlanC().getTimedTask().getCheckTime());
        assertEquals(4, ConfigSdk.INSTANCE.getParamsMap().get("GoldenEgg").getMaxTimes());
        assertEquals(48, ConfigSdk.INSTANCE.getRulesConfig().getNatureProtectTime());
        // rules.dat sets only NatureProtectTime, so AutoAgreeTime keeps its built-in 24.
        assertEquals(24, ConfigSdk.INSTANCE.getRulesConfig().getAutoAgreeTime());
        assertEquals(5, ((Extra) ConfigSdk.INSTANCE.getConfigByFileName("extra.dat")).level);
    }

    @Test
    public void missingFilesFallBackToTheNewUserFileThenTheDefaults() throws Exception {
        // With no user.dat, the index is INDEX_NEW_OS_NEW_USER and the "_2" files are read; only
        // MaxNum is given, so everything else below comes from the defaults.
        NewProcess.saveDataFile("ndy123_2.dat", "{\"TimeCoinsAlert\":{\"MaxNum\":9}}");
        ConfigSdk.INSTANCE.updateUserConfig(true);
        ConfigSdk.INSTANCE.updateConfigs(true);

        assertEquals(ConfigSdk.INDEX_NEW_OS_NEW_USER, ConfigSdk.getConfigIndex());
        assertEquals(10, ConfigSdk.INSTANCE.getUserConfig().getConfig().appNewUserDays);
        assertEquals(9, ConfigSdk.INSTANCE.getConfig().getCoinsAlert().maxNum);
        assertEquals(20, ConfigSdk.INSTANCE.getBConfig().getTask().checkInterval);
        assertEquals(3, ConfigSdk.INSTANCE.getParamsMap().get("GoldenEgg").getTotalTime());
        assertEquals(0, ConfigSdk.INSTANCE.getRulesConfig().getNatureProtectTime());
        assertEquals(1, ((Extra) ConfigSdk.INSTANCE.getConfigByFileName("extra.dat")).level);

        // Once the "_2" file is deleted and reloaded, MaxNum falls back to the built-in 3.
        new File(AppProxy.getApp().getFilesDir(), "ndy123_2.dat").delete();
        ConfigSdk.INSTANCE.updateConfigs(true);
        assertEquals(3, ConfigSdk.INSTANCE.getConfig().getCoinsAlert().maxNum);
    }

    @Test
    public void filesWithoutSomeGroupsStillPrintExportAndSerialize() throws Exception {
        NewProcess.saveDataFile("ndy123_2.dat", "{\"TimeCoinsAlert\":{\"MaxNum\":9}}");
        NewProcess.saveDataFile("PlanC_2.dat", "{\"params\":[{\"name\":\"GoldenEgg\",\"maxTimes\":4}]}");
        ConfigSdk.INSTANCE.updateUserConfig(true);
        ConfigSdk.INSTANCE.updateConfigs(true);

        // Groups missing from the file stay null; toString must cope with that instead of
        // throwing.
        assertTrue(ConfigSdk.INSTANCE.getPlanC().toString().startsWith("PlanC{timedTask=null, params=ParamsBean{name='GoldenEgg'"));
        assertEquals(9, ConfigSdk.INSTANCE.getConfig().toJsonObject().getJSONObject("TimeCoinsAlert").getInt("MaxNum"));
        // The bytes go to a buffer that is thrown away; the test passes only if writeObject throws
        // no NotSerializableException for the beans or their nested groups.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(ConfigSdk.INSTANCE.getPlanC());
        out.writeObject(ConfigSdk.INSTANCE.getConfig());
    }

    @Test
    public void theCopyWithTheHigherVersionInXyzconfWins() throws Exception {
        // The assets ship rules.dat with the value 5 at vc 5; the saved copy holds 7.
        shipAssets("rules.dat", "{\"NatureProtectTime\":5}", "xyzconf.dat", "[{\"filename\":\"rules.dat\",\"vc\":5}]");
        NewProcess.saveDataFile("rules.dat", "{\"NatureProtectTime\":7}");
        // No saved version list: the assets count as newest.
        ConfigSdk.INSTANCE.updateRulesConfig();
        assertEquals(5, ConfigSdk.INSTANCE.getRulesConfig().getNatureProtectTime());

        // A saved list giving vc 3, under the name RULES.dat, still leaves the asset copy at 5.
        NewProcess.saveDataFile("xyzconf.dat", "[{\"filename\":\"RULES.dat\",\"vc\":3}]");
        ConfigSdk.INSTANCE.updateRulesConfig();
        assertEquals(5, ConfigSdk.INSTANCE.getRulesConfig().getNatureProtectTime());

        // A tie goes to the saved copy.
        NewProcess.saveDataFile("xyzconf.dat", "[{\"filename\":\"rules.dat\",\"vc\":5}]");
        ConfigSdk.INSTANCE.updateRulesConfig();
        assertEquals(7, ConfigSdk.INSTANCE.getRulesConfig().getNatureProtectTime());
    }

    /** Adds an asset package holding these deflated files (name, json, ...), as a build that ships them. */
    private static void shipAssets(String... files) throws Exception {
        // A temporary zip named .apk so that AssetManager can add it as a package.
        File apk = new File(Files.createTempDirectory("assets").toFile(), "assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (int i = 0; i < files.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + files[i]));
                // Each entry's JSON is deflated once more before the zip stores it. finish() ends
                // that stream without closing it, because closing it would close the zip.
                DeflaterOutputStream out = new DeflaterOutputStream(zip);
                out.write(files[i + 1].getBytes(StandardCharsets.UTF_8));
                out.finish();
                zip.closeEntry();
            }
        }
        // addAssetPath is hidden, so it is called by reflection; this adds the package to the
        // app's AssetManager, where ConfigSdk then finds the files as assets.
        Method add = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
        add.setAccessible(true);
        add.invoke(AppProxy.getApp().getAssets(), apk.getAbsolutePath());
    }
}
