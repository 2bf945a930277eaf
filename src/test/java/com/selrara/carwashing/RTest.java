/*
 * Runs aapt to generate R.java from the manifest and resources, then checks that its assignments
 * match the checked-in R.java as unordered sets.
 */
package com.selrara.carwashing;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.junit.Test;

public class RTest {

    private static Set<String> pairs(String file) throws Exception {
        // Dropping block comments and all whitespace makes layout irrelevant; each match then also
        // carries the squashed modifiers and type before the name.
        String code = Files.readString(Path.of(file)).replaceAll("(?s)/\\*.*?\\*/|\\s", "");
        Set<String> pairs = new HashSet<>();
        Matcher m = Pattern.compile("\\w+=[^;]+;").matcher(code);
        while (m.find()) {
            pairs.add(m.group());
        }
        return pairs;
    }

    @Test
    public void resourcesGiveTheIdsInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target").inheritIO().start();
        // A failed aapt run stops the test before it compares a stale or missing target/R.java.
        assertEquals(0, aapt.waitFor());
        assertEquals(pairs("src/main/java/com/selrara/carwashing/R.java"), pairs("target/R.java"));
    }
}
