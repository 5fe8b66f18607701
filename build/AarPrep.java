/*
 * Prepares Android library archives for a plain Maven build and runs aapt v1 once over all
 * resources. main parses key=value arguments into the map a. It unpacks each AAR under target/aar
 * and copies its class jars into the main or test output, rewriting support-library names while
 * the static jetify flag is set. It then rewrites the main AARs' res trees so aapt v1 accepts
 * them, collecting placeholder attr names in PLACEHOLDERS, which renamePlaceholders reads after
 * aapt has run, so fixValues must come first. Last, it writes the properties file naming the
 * manifest, the resource package and the package name.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin (java single-file source launch) in generate-sources.
 * 1. unpacks classes.jar (+ libs/*.jar) of every AAR dependency into target/classes
 *    (test-only AARs into target/test-classes), so Maven's ordinary class paths see them;
 * 2. runs Debian's aapt (v1) over the app res + every AAR res (--auto-add-overlay), producing
 *    R.java for the app package, the extra app packages and each AAR package, plus the .ap_;
 * 3. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
 * Usage: java AarPrep.java key=value ...
 */
public class AarPrep {
  /**
   * Arguments parsed by main; a value may itself contain '=', since only the first '=' splits the
   * key from the value.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Each argument must contain '='; without one, indexOf gives -1 and substring throws.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path target = Paths.get(a.get("target"));
    Path classes = Paths.get(a.get("classes"));
    Path testClasses = Paths.get(a.get("testClasses"));
    Path work = target.resolve("aar");
    List<Path> mainAars = readList(Paths.get(a.get("mainList")));
    List<Path> allAars = readList(Paths.get(a.get("allList")));
    // Any AAR in allList but not in this set is treated as test-only.
    Set<Path> mainSet = new HashSet<>(mainAars);

    List<String> resDirs = new ArrayList<>();
    // The res key is comma-separated; blank entries and paths that are not directories are
    // skipped, and the main AARs' res dirs are appended after these.
    for (String r : a.getOrDefault("res", "").split(",")) if (!r.isBlank() && Files.isDirectory(Paths.get(r))) resDirs.add(r);
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    // Split on colon or comma; the linked set keeps first-seen order and drops duplicates, so an
    // AAR package found again below is not listed twice.
    for (String p : a.getOrDefault("extraPackages", "").split("[:,]")) if (!p.isBlank()) extraPackages.add(p.trim());

    long t0 = System.currentTimeMillis();
    List<Path> aarRes = new ArrayList<>();
    for (Path aar : allAars) {
      boolean main = mainSet.contains(aar);
      // The unpack directory is the archive's file name without .aar, e.g. foo.aar unpacks to
      // target/aar/foo.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve(name);
      unzip(aar, dir, null);
      Path dest = main ? classes : testClasses;
      Path cj = dir.resolve("classes.jar");
      // Only AARs outside the androidx and com/google/android paths get their classes rewritten;
      // unzip reads this flag per class entry.
      jetify = !aar.toString().contains("/androidx/") && !aar.toString().contains("/com/google/android/");
      if (Files.exists(cj)) unzip(cj, dest, AarPrep::keep);
      // Cleared before the libs jars, so those and the next AAR's classes are copied unchanged
      // unless the flag is set again.
      jetify = false;
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) try (var s = Files.list(libs)) {
        for (Path j : (Iterable<Path>) s::iterator) if (j.toString().endsWith(".jar")) unzip(j, dest, AarPrep::keep);
      }
      // Test-only AARs stop here: they add classes but no res dirs and no R packages.
      if (!main) continue;
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) { aarRes.add(res); resDirs.add(res.toString()); }
      Path rtxt = dir.resolve("R.txt");
      // A non-empty R.txt means the AAR declares resources, so aapt must also emit an R class
      // under that AAR's manifest package.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) extraPackages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
    }
    int maxApi = Integer.parseInt(a.getOrDefault("maxResApi", "29"));
    // Runs before the rewrite passes, so deleted folders are never read for macros or rewritten.
    for (Path r : aarRes) dropNewerQualifiers(r, maxApi);
    // Uses the same aapt and framework defaults as the package command, so the attr set matches
    // what aapt links against.
    Set<String> fwAttrs = frameworkAttrs(a.getOrDefault("aapt", "aapt"),
        a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    Map<String, String> macros = new HashMap<>();
    // Macros from every AAR are collected before any file is rewritten, because fixValues strips
    // the definitions and one AAR may use another's macro.
    for (Path r : aarRes) collectMacros(r, macros);
    for (Path r : aarRes) fixValues(r, macros, fwAttrs);
    long t1 = System.currentTimeMillis();

    Path manifest = Paths.get(a.get("manifest"));
    String pkg = manifestPackage(manifest);
    // The manifest package already gets its R class from -M, so it is kept out of
    // --extra-packages.
    extraPackages.remove(pkg);
    Path gen = Paths.get(a.get("genDir"));
    // Removes R sources from an earlier run, e.g. for a package no longer listed.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = target.resolve(a.getOrDefault("apkName", "resources.ap_"));
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "--no-crunch", "-M", manifest.toString(),
        "-I", a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
        "-J", gen.toString(), "-F", apk.toString()));
    if (a.containsKey("minSdk")) { cmd.add("--min-sdk-version"); cmd.add(a.get("minSdk")); }
    if (a.containsKey("targetSdk")) { cmd.add("--target-sdk-version"); cmd.add(a.get("targetSdk")); }
    // -S dirs are passed in resDirs order: the app's dirs first, then each main AAR's res in list
    // order.
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    String assets = a.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    Files.createDirectories(work);
    // Saved in shell form, one argument per continued line, so a failed run can be repeated by
    // hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // A failing aapt ends the build with aapt's own exit code; the placeholder rename and
    // properties file are skipped.
    if (rc != 0) { System.err.println("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt")); System.exit(rc); }
    // Must follow aapt, since it edits the R sources aapt has just written.
    renamePlaceholders(gen);
    long t2 = System.currentTimeMillis();

    // Written into the test output, so it sits on the test class path under the resource name
    // Robolectric reads.
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", pkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by build/AarPrep.java"); }
    System.out.printf("AarPrep: %d AARs unpacked (%d ms), aapt %d res dirs, %d extra R packages (%d ms), placeholder attrs %s%n",
        allAars.size(), t1 - t0, resDirs.size(), extraPackages.size(), t2 - t1, PLACEHOLDERS);
  }

  /**
   * Short-form id declarations, rewritten into item form in values files.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Any attr tag, self-closing or open, whose name carries the android: prefix.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>");
  /**
   * A format attribute together with its leading whitespace.
   */
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /** Rewrites AAPT2-only syntax in an AAR's res/values* files so that aapt v1 accepts it. */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
  /**
   * Macro references; the captured name may contain dots.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * A dimen whose whole body is a percentage, with or without p, e.g. 50% or 50%p.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  /**
   * Trailing API qualifier of a folder name, e.g. values-night-v31 gives 31; drawable-v21-land
   * does not match, because the qualifier is not last.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

  /** aapt links against Android 10's framework-res: res folders for newer API levels cannot link; drop them. */
  static void dropNewerQualifiers(Path res, int maxApi) throws IOException {
    // Files.list is not recursive, so only the direct child folders of res are checked.
    try (var s = Files.list(res)) {
      for (Path d : (Iterable<Path>) s::iterator) {
        Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
        // With maxApi 29, values-v31 is deleted and values-v29 is kept.
        if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
      }
    }
  }

  /** AAPT2's <macro> (material 1.6+): collected here, inlined by fixValues. */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    try (var s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        // Only XML files whose parent folder name starts with values are read.
        if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String inlineMacros(String x, Map<String, String> macros) {
    // Up to five passes resolve macros that refer to other macros, e.g. @macro/a expanding to
    // @macro/b; a name missing from the map is left as written, so an unresolved reference ends
    // the loop after five passes.
    for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(x);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(sb);
      x = sb.toString();
    }
    return x;
  }

  static final Set<String> PLACEHOLDERS = new TreeSet<>();
  static final Pattern ANDROID_ATTR_NAME = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"");

  /** Public attrs of the framework-res.apk that aapt links against (Android 10). */
  static Set<String> frameworkAttrs(String aapt, String framework) throws IOException, InterruptedException {
    // Stderr is merged into stdout, so one stream carries all output; every android:attr/name
    // found in the dump is added to the set.
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Set<String> out = new HashSet<>();
    Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) out.add(m.group(1));
    // The exit status is not read; the set holds whatever names the output contained.
    p.waitFor();
    return out;
  }

  /**
   * <attr name="android:lStar"/> (API 31, androidx.core 1.7+) and the like do not exist in Android 10's
   * framework: declare a local placeholder attr instead; its R.styleable field is renamed back to
   * X_android_lStar after aapt (see renamePlaceholders), so library code finds the field it expects.
   */
  static String placeholderAttrs(String y, Set<String> fwAttrs) {
    // Walks every android: attr tag; a tag naming a framework attr is put back unchanged.
    Matcher m = ANDROID_ATTR.matcher(y);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String tag = m.group();
      Matcher n = ANDROID_ATTR_NAME.matcher(tag);
      // E.g. if lStar is not in fwAttrs, <attr name="android:lStar"/> becomes <attr
      // name="android_lStar_compat" format="..."/>, and an open tag stays open so its child
      // elements still nest.
      if (n.find() && !fwAttrs.contains(n.group(1))) {
        // Shared static set, read later by renamePlaceholders and printed by main.
        PLACEHOLDERS.add(n.group(1));
        tag = "<attr name=\"android_" + n.group(1) + "_compat\" format=\"reference|float|integer|color|dimension|boolean|string\"" + (tag.endsWith("/>") ? "/>" : ">");
      }
      m.appendReplacement(sb, Matcher.quoteReplacement(tag));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static void renamePlaceholders(Path gen) throws IOException {
    // With no placeholders the pattern would be empty, so nothing is scanned.
    if (PLACEHOLDERS.isEmpty()) return;
    // Matches generated names with a prefix, e.g. Foo_android_lStar_compat becomes
    // Foo_android_lStar; a bare android_lStar_compat has no prefix word and is left as is.
    Pattern p = Pattern.compile("\\b(\\w+)_android_(" + String.join("|", PLACEHOLDERS) + ")_compat\\b");
    try (var s = Files.walk(gen)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        if (!f.toString().endsWith(".java")) continue;
        String x = Files.readString(f), y = p.matcher(x).replaceAll("$1_android_$2");
        if (!y.equals(x)) Files.writeString(f, y);
      }
    }
  }

  static void fixValues(Path res, Map<String, String> macros, Set<String> fwAttrs) throws IOException {
    try (var s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        if (!f.toString().endsWith(".xml")) continue;
        // Layouts, drawables and other XML outside values folders only get the id and macro fixes.
        if (!f.getParent().getFileName().toString().startsWith("values")) {
          // aapt v1 does not see ids that are declared (@+id) later in the same file: declare them at the use
          String x = Files.readString(f), y = inlineMacros(x.replace("\"@id/", "\"@+id/"), macros);
          if (!y.equals(x)) Files.writeString(f, y);
          continue;
        }
        // Values files go through ids, macro removal and inlining, placeholders, fraction dimens,
        // then format stripping, in that order.
        String x = Files.readString(f), y = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
        y = inlineMacros(MACRO.matcher(y).replaceAll(""), macros);
        // Placeholder tags lose the android: prefix, so the format strip below no longer matches
        // them and they keep the format set here.
        y = placeholderAttrs(y, fwAttrs);
        // E.g. <dimen name="x">50%p</dimen> becomes <item name="x" type="dimen"
        // format="fraction">50%p</item>.
        y = FRACTION_DIMEN.matcher(y).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Strips format only from attr tags that still reference framework attrs by their android:
        // name.
        Matcher m = ANDROID_ATTR.matcher(y);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
        m.appendTail(sb);
        y = sb.toString();
        // Written back only if some pass changed the text.
        if (!y.equals(x)) Files.writeString(f, y);
      }
    }
  }

  static List<Path> readList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    // An empty or blank list file yields no AARs.
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return out;
    // Entries are split on the platform path separator; entries not ending in .aar, such as jars,
    // are ignored.
    for (String e : s.split(File.pathSeparator)) if (e.endsWith(".aar")) out.add(Paths.get(e.trim()));
    return out;
  }

  static String manifestPackage(Path manifest) throws IOException {
    // The first package="..." in the file wins, and whitespace around the = is allowed.
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IOException("no package in " + manifest);
    return m.group(1);
  }

  /** Keeps classes, resources, META-INF/*.kotlin_module (Kotlin needs them to see top-level functions) and services. */
  static boolean keep(String e) {
    // Everything outside META-INF is kept; inside it, e.g. META-INF/MANIFEST.MF is dropped while
    // META-INF/x.kotlin_module and META-INF/services/y are kept.
    if (!e.startsWith("META-INF/")) return true;
    return e.endsWith(".kotlin_module") || e.startsWith("META-INF/services/");
  }

  /**
   * Entry-name predicate; a null Filter passed to unzip keeps every entry.
   */
  interface Filter { boolean ok(String entry); }

  static void unzip(Path zip, Path dest, Filter f) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (f != null && !f.ok(n)) continue;
        Path out = dest.resolve(n).normalize();
        // An entry whose normalized path leaves dest, e.g. ../x, aborts the whole unpack with
        // IOException.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        // Class files are read whole only while the flag is set, since the rewrite needs the
        // complete file.
        if (jetify && n.endsWith(".class")) {
          Files.write(out, jetify(in.readAllBytes()));
        } else if (n.startsWith("META-INF/services/") && Files.exists(out)) {
          // several AARs may register the same service: append
          Files.write(out, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        } else {
          // A later archive's entry overwrites an earlier entry of the same name.
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /** Set while unpacking an AAR that is not AndroidX or Material: its classes may still name the old support library. */
  static boolean jetify;

  /** The old support library's names that these AARs use, and their AndroidX names (what Android's build "jetifier" does). */
  static final String[][] SUPPORT_TO_ANDROIDX = {
      {"android/support/annotation/", "androidx/annotation/"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/view/", "androidx/core/view/"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
      {"android/support/v4/content/", "androidx/core/content/"},
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
  };

  /** Rewrites the class file's UTF-8 constants (class names, descriptors, signatures) from the support library to AndroidX. */
  static byte[] jetify(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
    DataOutputStream out = new DataOutputStream(bytes);
    // Copies the magic number, then the minor and major version as one 4-byte read.
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    // constant_pool_count is one more than the number of slots, so indices run from 1 to count-1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          // readUTF and writeUTF use modified UTF-8 with a 2-byte length, the same layout as a
          // class file's Utf8 entry.
          String v = in.readUTF();
          // Applied in table order: the ViewPager entry must precede the general
          // android/support/v4/view/ prefix, or ViewPager would land under androidx/core/view/.
          for (String[] m : SUPPORT_TO_ANDROIDX) v = v.replace(m[0], m[1]);
          out.writeUTF(v);
          break;
        }
        // Long and double entries take two pool slots, hence the extra i++.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        // An unknown tag stops the unpack, because the size of its entry cannot be known.
        default: throw new IOException("constant pool tag " + tag);
      }
    }
    // The rest of the class refers to the pool by index, not by byte offset, so it is copied as is
    // even when names change length.
    out.write(in.readAllBytes());
    return bytes.toByteArray();
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse path order deletes children before their directory; a missing path is a no-op.
    try (var s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
