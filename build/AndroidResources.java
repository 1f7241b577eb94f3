// Build step (generate-sources), run with the JDK's single-file launcher:
//   java build/AndroidResources.java <project dir> <target dir>
// Maven puts no AAR on a class path, so this step does what the Android Gradle plugin would:
// unzips each AAR, copies its classes into target/classes (test-only AARs into target/test-classes),
// fills ${applicationId} in the manifest from BuildConfig, runs aapt over the app's and the AARs' res
// (making R for every package) and writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Framework resources that aapt links against through -I. The build needs framework-res.apk at
     * this fixed path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Packages that get an R class through --extra-packages before any package read from an AAR
     * manifest. The LinkedHashSet keeps this order and drops a manifest package that is already
     * listed.
     */
    static final String[] APP_PACKAGES = {"com.obrinex.ttsprts.core", "com.obrinex.ttadserver", "com.obrinex.consola.push",
            "com.obrinex.creator_integrations_superboletos", "com.obrinex.creator_integrations_ticketplus"};

    public static void main(String[] args) throws Exception {
        // args[0] is the project folder and args[1] the target folder. Everything this step
        // extracts or writes for aapt goes under target/android.
        Path project = Paths.get(args[0]), target = Paths.get(args[1]), android = target.resolve("android");
        // aars.txt holds the AARs of the main class path and all-aars.txt every AAR to unpack. An
        // AAR found only in the second list is treated as test-only.
        List<String> main = readList(android.resolve("aars.txt")), all = readList(android.resolve("all-aars.txt"));
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(APP_PACKAGES));
        for (String aar : all) {
            Path file = Paths.get(aar);
            // Each AAR gets a folder named after its file name with ".aar" removed, so foo-1.2.aar
            // unpacks into aar/foo-1.2.
            Path dir = android.resolve("aar").resolve(file.getFileName().toString().replace(".aar", ""));
            // The AAR is unzipped and its resources rewritten only when the folder is missing or
            // older than the AAR, so repeated builds skip that work.
            boolean stale = !Files.exists(dir) || Files.getLastModifiedTime(dir).compareTo(Files.getLastModifiedTime(file)) < 0;
            if (stale) {
                unzip(file, dir.resolve("raw"));
                fixResources(dir.resolve("raw").resolve("res"), dir.resolve("res"));
            }
            // Classes are unpacked on every run, even when extraction was skipped, so a cleaned
            // target/classes is filled again.
            Path classes = target.resolve(main.contains(aar) ? "classes" : "test-classes");
            Path raw = dir.resolve("raw");
            // classes.jar and each jar under libs unpack into the same folder, and a later entry
            // with the same name overwrites an earlier one.
            if (Files.exists(raw.resolve("classes.jar"))) unzip(raw.resolve("classes.jar"), classes);
            if (Files.isDirectory(raw.resolve("libs")))
                try (Stream<Path> jars = Files.list(raw.resolve("libs"))) {
                    for (Path jar : jars.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, classes);
                }
            // A test-only AAR contributes classes only: no R package and no resource folder.
            if (!main.contains(aar)) continue;
            // The package comes from the first package="..." in the raw manifest, matched by regex
            // rather than parsed as XML. A manifest without one adds no package.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(raw.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
            // aapt gets the rewritten res folder, not raw/res. An AAR without resources adds no
            // -S.
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
        }

        String buildConfig = Files.readString(project.resolve("src/main/java/com/obrinex/ttsprts/app/BuildConfig.java"));
        // APPLICATION_ID is read from the BuildConfig source text, and the first match wins.
        Matcher id = Pattern.compile("APPLICATION_ID\\s*=\\s*\"([^\"]+)\"").matcher(buildConfig);
        if (!id.find()) throw new IllegalStateException("BuildConfig.APPLICATION_ID not found");
        Path manifest = android.resolve("AndroidManifest.xml");
        // Only the literal ${applicationId} placeholder is replaced. aapt and Robolectric both use
        // the manifest written here.
        Files.writeString(manifest, Files.readString(project.resolve("src/main/AndroidManifest.xml")).replace("${applicationId}", id.group(1)));

        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -m with -J writes the R sources, and -F writes the packaged resources. aapt gives the
        // first -S folder precedence, so the app's res overrides AAR resources of the same name,
        // and --auto-add-overlay lets the AAR folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", project.resolve("src/main/res").toString()));
        // AAR resource folders follow in the order of aars.txt.
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        if (Files.isDirectory(project.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(project.resolve("src/main/assets").toString()); }
        // --extra-packages takes a colon-joined list, and aapt writes one R class with the same
        // ids for each of those packages.
        cmd.addAll(List.of("-J", r.toString(), "-F", android.resolve("resources.ap_").toString(), "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor, so aapt cannot stall on a full
        // pipe. The output is printed only on failure.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) { System.err.println(out); throw new IllegalStateException("aapt failed"); }

        // Robolectric reads this file from the test class path. Paths are written absolute so
        // tests find them from any working folder.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk="
                + android.resolve("resources.ap_").toAbsolutePath() + "\nandroid_custom_package=com.obrinex.ttsprts.app\n");
    }

    static List<String> readList(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        // The list is split on File.pathSeparator after trimming. A missing or blank file gives an
        // empty immutable list.
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as "../x", is skipped. META-INF
                // entries are also skipped, so jar manifests and signatures never land in the
                // class folders.
                if (!out.startsWith(dest) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets the same jar be unpacked again on every run. The copy
                // reads only the current entry's bytes.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt v1 refuses what aapt2 took: forward @id/ references in layouts, format on android: attrs, <id> in values.
    static void fixResources(Path from, Path to) throws IOException {
        // An AAR without res gets no rewritten res folder, and main then passes no -S for it.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                String text = Files.readString(f);
                // Files in any folder whose name starts with "values", such as values-v21, get the
                // values rewrites. Every other XML file gets the @id rewrite.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // For example, <attr name="android:gravity" format="flags"/> becomes <attr
                    // name="android:gravity"/>, and <id name="foo"/> becomes <item type="id"
                    // name="foo"/>.
                    text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<id name=(\"[^\"]+\")\\s*/>", "<item type=\"id\" name=$1/>");
                } else {
                    // "@id/foo" becomes "@+id/foo", so a forward reference declares the id. Every
                    // quoted value starting with @id/ changes.
                    text = text.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(out, text);
            }
        }
    }
}
