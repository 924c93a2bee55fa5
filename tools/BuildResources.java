/*
 * Unpacks each AAR in target/aar, expanding its jars into target/classes and copying its res,
 * rewritten on the way, into a folder of its own under target/aar-res. AARs that are only in
 * target/aar-all, matched by file name, give their classes to target/test-classes and no
 * resources. One aapt package run then takes src/main/res plus those copies. The package names
 * read from the runtime AARs' manifests become --extra-packages, so R classes are written for the
 * library packages too.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources): puts the classes of every AAR on the class paths,
 * copies their resources into a form Debian's aapt (v1) accepts, and runs aapt to make R.java and
 * the packaged resources that Robolectric loads.
 * Usage: java tools/BuildResources.java <target dir> <generated R dir>
 */
public class BuildResources {
    /**
     * Passed to aapt with -I, so android: attributes and framework resources resolve against this
     * APK.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path gen = Paths.get(args[1]);
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path work = target.resolve("aar-res");
        // Cleared first so files left by an earlier run are not among the res folders handed to
        // aapt.
        deleteTree(work);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);

        // File names of the runtime AARs, kept so the aar-all pass can skip them; packages is a
        // TreeSet so --extra-packages is sorted and has no duplicates.
        Set<String> runtime = new TreeSet<>();
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // list sorts the AARs, so resDirs, and with it the order of the -S folders, is the same on
        // every run.
        for (Path aar : list(target.resolve("aar"))) {
            runtime.add(aar.getFileName().toString());
            String pkg = unpack(aar, classes, work);
            if (pkg != null) {
                resDirs.add(work.resolve(aar.getFileName().toString()).resolve("res").toString());
                packages.add(pkg);
            }
        }
        // An AAR in both folders is unpacked only once, into classes; a null resDir makes unpack
        // ignore the res and return null.
        for (Path aar : list(target.resolve("aar-all"))) {
            if (!runtime.contains(aar.getFileName().toString())) unpack(aar, testClasses, null);
        }

        // -m puts R.java under package folders inside gen, -F names the packaged resources file,
        // and the app's own res comes first among the -S folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("android").resolve("resources.ap_").toString(), "-S", "src/main/res"));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Files.createDirectories(target.resolve("android"));
        // inheritIO passes aapt's messages to this process's output; a non-zero exit stops the
        // build with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list, so with no AARs aapt still runs on src/main/res
        // alone.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /** Extracts the AAR's classes into classesDir and, when resDir is given, its res; returns its package if it has res. */
    static String unpack(Path aar, Path classesDir, Path resDir) throws IOException {
        String pkg = null;
        boolean hasRes = false;
        // Res files are buffered, in name order, because every macro must be collected before any
        // file is rewritten.
        Map<String, byte[]> resFiles = new TreeMap<>();
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every jar under libs/ go into the same folder; a class in
                // several jars keeps the copy written last.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classesDir); }
                } else if (name.equals("AndroidManifest.xml")) {
                    // Matched in the manifest's text; with no package attribute pkg stays null.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (name.startsWith("res/") && resDir != null) {
                    // The folder is the second path segment: res/values-v31/values.xml gives
                    // values-v31.
                    String folder = name.split("/")[1];
                    Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
                    // Folders qualified for API 30 or above are dropped whole: values-v31 is
                    // skipped, drawable-v21 is kept. Only the first -v number in the name is
                    // tested.
                    if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                    // Set only by a kept file, so an AAR whose res is all v30+ returns null and
                    // gets no -S folder.
                    hasRes = true;
                    resFiles.put(name, zip.getInputStream(e).readAllBytes());
                }
            }
        }
        // Also the path whenever resDir is null, since hasRes then stays false, so resDir is never
        // resolved as null below.
        if (!hasRes) return null;
        Path base = resDir.resolve(aar.getFileName().toString());
        // Shared by all of this AAR's XML files, so a macro defined in one file can be used in
        // another; on a duplicate name the file later in name order wins.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Map.Entry<String, byte[]> f : resFiles.entrySet()) {
            if (!f.getKey().endsWith(".xml")) continue;
            Matcher m = macro.matcher(new String(f.getValue(), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Map.Entry<String, byte[]> f : resFiles.entrySet()) {
            Path out = base.resolve(f.getKey());
            Files.createDirectories(out.getParent());
            byte[] data = f.getValue();
            if (f.getKey().endsWith(".xml")) {
                String text = new String(data, StandardCharsets.UTF_8);
                // True for any folder starting with values, such as values-night; only those files
                // get the resource-table rewrites, the rest get the @id change.
                boolean values = f.getKey().split("/")[1].startsWith("values");
                text = text.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Up to five passes let a macro whose value names another macro resolve: a chain A
                // to B to a value needs two. An undefined name becomes @null; a chain deeper than
                // five keeps its @macro/ text.
                for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    text = sb.toString();
                }
                if (values) {
                    // Both the self-closing and the empty-pair forms of <id> become <item
                    // type="id">.
                    text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    text = text.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // format is removed from android: attrs whether it stands after or before
                    // name, as these attrs only refer to the framework's definitions.
                    text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    text = text.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                    // framework-res 29 lacks android:lStar: a local attr keeps the styleable index the library reads
                    text = text.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                    // A percentage dimen such as 50% becomes a fraction item with the value 50%.
                    text = text.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>",
                            "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                } else {
                    // Every @id/ reference in a layout or other non-values file becomes @+id/, so
                    // an id that is referenced but never declared is still created.
                    text = text.replace("\"@id/", "\"@+id/");
                }
                data = text.getBytes(StandardCharsets.UTF_8);
            }
            // Non-XML files, such as images, are written unchanged.
            Files.write(out, data);
        }
        // Null here as well when the manifest had no package attribute; main then leaves this copy
        // out of the -S folders.
        return pkg;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static void unjar(InputStream jar, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // META-INF entries and module-info.class are skipped, so the signature files and
            // module descriptors of the many jars do not overwrite each other in one folder.
            if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) continue;
            Path out = dir.resolve(name);
            Files.createDirectories(out.getParent());
            Files.write(out, zin.readAllBytes());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts each file before its parent directory, so every directory is
            // already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
