/*
 * Unpacks .aar archives for a build. Each .aar under aar-files/main and aar-files/test is
 * extracted, its resources are rewritten so the older aapt accepts them, and the classes from its
 * jars are copied into that scope's compiled-classes directory. main drives the loop and keeps a
 * stamp file per archive so unchanged archives are skipped. fixResForAapt1 asks frameworkAttrs
 * which android: attributes exist; frameworkAttrs runs aapt once and caches the answer in fwAttrs.
 * unzip does all extraction, and in jetify mode passes each class file through jetify, which
 * rewrites support-library names in the constant pool.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Run with: java AarUnpack.java <targetDir>
 * For each scope in {main, test}: every <target>/aar-files/<scope>/*.aar is unpacked to <target>/aar/<scope>/<name>/,
 * and the classes of its classes.jar and libs/*.jar are written to target/classes (main) or target/test-classes (test).
 */
public class AarUnpack {
  /**
   * Expects the target directory as args[0]; n counts archives actually unpacked, not the ones
   * skipped as up to date.
   */
  public static void main(String[] args) throws IOException {
    Path target = Paths.get(args[0]);
    int n = 0;
    for (String scope : new String[] {"main", "test"}) {
      Path in = target.resolve("aar-files").resolve(scope);
      // Scope main writes to classes, the other scope to test-classes.
      Path classesOut = target.resolve(scope.equals("main") ? "classes" : "test-classes");
      // A missing scope directory is not an error; that scope is simply skipped.
      if (!Files.isDirectory(in)) continue;
      List<Path> aars = new ArrayList<>();
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) { ds.forEach(aars::add); }
      // Sorting fixes the order of the archives, and every copy overwrites. So when two jars hold
      // the same class file, the later archive name consistently wins.
      Collections.sort(aars);
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(scope).resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // Skips an archive whose stamp is at least as new as the archive. In that case its classes
        // are not written into classesOut again.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
        // Mode null keeps every entry, signature files included, in the unpack directory.
        unzip(Files.newInputStream(aar), dir, null);
        fixResForAapt1(dir.resolve("res"));
        Path cj = dir.resolve("classes.jar");
        // Only the archive whose name contains dagger-android-support has its classes rewritten;
        // all others are copied byte for byte.
        if (Files.exists(cj)) unzip(Files.newInputStream(cj), classesOut, name.contains("dagger-android-support") ? "jetify" : "classes");
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
            for (Path j : ds) unzip(Files.newInputStream(j), classesOut, "classes");
          }
        }
        // The stamp is written last, so a run that throws part way leaves no stamp and the archive
        // is unpacked again next time.
        Files.writeString(stamp, "");
        n++;
      }
    }
    System.out.println("AarUnpack: unpacked " + n + " AAR(s)");
  }

  /** android: attributes that Debian's framework-res.apk (API 29) defines; filled from `aapt dump resources`. */
  static Set<String> fwAttrs;

  /**
   * Runs aapt only on the first call; later calls return the cached set. The framework system
   * property can override the apk path.
   */
  static Set<String> frameworkAttrs() throws IOException {
    if (fwAttrs != null) return fwAttrs;
    fwAttrs = new HashSet<>();
    String apk = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");
    try {
      // stderr is merged into stdout, so the single stream is read to its end before waitFor and
      // the process cannot block on an unread pipe.
      Process pr = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("spec resource 0x0101\\p{XDigit}{4} android:attr/(\\w+)")
          .matcher(new String(pr.getInputStream().readAllBytes()));
      while (m.find()) fwAttrs.add(m.group(1));
      pr.waitFor();
    } catch (InterruptedException e) { throw new IOException(e); }
    // An empty set means aapt printed nothing that matched. Going on would drop every android:
    // attribute, so this stops the run instead.
    if (fwAttrs.isEmpty()) throw new IOException("no attributes read from " + apk + " (is aapt installed?)");
    return fwAttrs;
  }

  static final java.util.regex.Pattern ANDROID_NAME = java.util.regex.Pattern.compile("android:(\\w+)");

  /**
   * aapt (v1, Debian's, linking against API 29) rejects some things that AARs built with aapt2 for newer APIs ship:
   * the short form <id name="x"/>, and android: attributes newer than API 29 (e.g. android:lStar).
   */
  static void fixResForAapt1(Path res) throws IOException {
    // An archive without a res directory is left alone.
    if (!Files.isDirectory(res)) return;
    Set<String> fw = frameworkAttrs();
    // aapt2 <macro name="m">value</macro> (compile-time substitution): collect, drop, inline @macro/m below
    Map<String, String> macros = new HashMap<>();
    // Macros are collected per archive. Only plain-text values match, so a macro whose value
    // contains markup is left in place.
    java.util.regex.Pattern MACRO = java.util.regex.Pattern.compile("<macro name=\"(\\w+)\">([^<]*)</macro>");
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
      for (Path d : dirs) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String s = Files.readString(f);
            java.util.regex.Matcher m = MACRO.matcher(s);
            boolean any = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
            // Rewrites the file only when it held a macro, removing the definitions so aapt never
            // sees them.
            if (any) Files.writeString(f, MACRO.matcher(s).replaceAll(""));
          }
        }
      }
    }
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
      for (Path d : dirs) {
        if (!Files.isDirectory(d)) continue;
        // resources for API > 29 may name framework resources Debian's framework-res.apk (API 29) lacks: drop them
        java.util.regex.Matcher vq = java.util.regex.Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
        // For example, values-v31 gives 31 and drawable-anydpi-v33 gives 33, so the whole
        // directory is deleted. values-v21 and directories without a -v qualifier are kept.
        if (vq.find() && Integer.parseInt(vq.group(1)) > 29) {
          // Reverse order puts the deepest paths first, so files are deleted before the
          // directories that hold them.
          try (var w = Files.walk(d)) { w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
          continue;
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String s = Files.readString(f), t = s;
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Outside values directories, each @id/ reference becomes @+id/, which declares the id
            // if it is not yet known.
            if (!d.getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/"); // aapt1: no forward @id refs
            // For example, <dimen name="x">5%p</dimen> becomes an item of type dimen; plain
            // numbers without a unit match as well.
            t = t.replaceAll("<dimen name=\"(\\w+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"); // aapt1: fraction only via <item>
            // framework attr re-declared with a format inside <declare-styleable>: aapt1 says "already defined"
            t = t.replaceAll("<attr format=\"[^\"]*\" name=\"android:(\\w+)\"\\s*/>", "<attr name=\"android:$1\"/>");
            // Same rewrite for the other attribute order.
            t = t.replaceAll("<attr name=\"android:(\\w+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"android:$1\"/>");
            // Runs up to three rounds, so a macro whose value names another macro is expanded too.
            // A name with no definition is left as written.
            for (int round = 0; round < 3 && !macros.isEmpty() && t.contains("@macro/"); round++) {
              java.util.regex.Matcher mm = java.util.regex.Pattern.compile("@macro/(\\w+)").matcher(t);
              StringBuffer mb = new StringBuffer();
              while (mm.find()) mm.appendReplacement(mb, java.util.regex.Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group(0))));
              mm.appendTail(mb);
              t = mb.toString();
            }
            StringBuffer sb = new StringBuffer();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "<attr name=\"android:(\\w+)\"\\s*/>|<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>|\\sandroid:(\\w+)=\"[^\"]*\"").matcher(t);
            while (m.find()) {
              // Exactly one group is set, and it holds the attribute name.
              String a = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
              String rep = m.group(0);
              if (!fw.contains(a)) {
                // An unknown bare attr becomes a local attr named android_ plus the name, with a
                // broad format, so the styleable keeps an entry. Unknown items and element
                // attributes are removed, e.g. android:lStar="…" vanishes when lStar is not in fw.
                if (m.group(1) != null) rep = "<attr name=\"android_" + a + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
                else rep = "";
                System.out.println("AarUnpack: " + res.getParent().getFileName() + "/" + d.getFileName() + "/" + f.getFileName() + ": dropped android:" + a);
              }
              m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(rep));
            }
            m.appendTail(sb);
            t = sb.toString();
            // Writes only files that changed.
            if (!t.equals(s)) Files.writeString(f, t);
          }
        }
      }
    }
  }

  static void unzip(InputStream raw, Path dest, String mode) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(raw))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String n = e.getName();
        // In either jar mode, the manifest and the .SF, .RSA and .DSA entries are skipped.
        if (mode != null && (n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA"))) continue;
        Path out = dest.resolve(n).normalize();
        // Normalizing before the prefix check rejects entries such as ../x that would resolve
        // outside dest.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        // Parents are created for each file, because a zip need not list directory entries before
        // their files.
        Files.createDirectories(out.getParent());
        // Other files, and every entry in other modes, are streamed straight out, replacing any
        // existing file.
        if ("jetify".equals(mode) && n.endsWith(".class")) Files.write(out, jetify(zin.readAllBytes()));
        else Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** Support-library names that dagger-android-support 2.19 was built against, and their AndroidX names (what Jetifier does). */
  static final String[][] JETIFIER = {
    {"android/support/v4/app/", "androidx/fragment/app/"},
    {"android/support/v7/app/", "androidx/appcompat/app/"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /** Rewrites the class file's UTF-8 constants from support-library names to AndroidX ones. */
  static byte[] jetify(byte[] c) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bout);
    // The header's first eight bytes are copied as one long.
    out.writeLong(in.readLong()); // magic, minor, major
    // The pool count is one more than the number of slots; index 0 is unused, so the loop starts
    // at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      int size;
      switch (tag) {
        case 1:
          byte[] b = new byte[in.readUnsignedShort()];
          in.readFully(b);
          // ISO-8859-1 maps each byte to one char and back, so the stored bytes survive unchanged
          // apart from the ASCII replacements.
          String s = new String(b, "ISO-8859-1");
          for (String[] r : JETIFIER) s = s.replace(r[0], r[1]);
          b = s.getBytes("ISO-8859-1");
          // Names can change length: android/support/v4/app/ (23 bytes) becomes
          // androidx/fragment/app/ (22). So the new length is written.
          out.writeShort(b.length);
          out.write(b);
          continue;
        // Long and double constants take two pool slots, so i advances an extra step; their bodies
        // are eight bytes.
        case 5: case 6: size = 8; i++; break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
        case 15: size = 3; break;
        case 7: case 8: case 16: case 19: case 20: size = 2; break;
        // An unknown tag has no known size, so the rest of the pool cannot be walked.
        default: throw new IOException("constant pool tag " + tag);
      }
      byte[] b = new byte[size];
      in.readFully(b);
      out.write(b);
    }
    // Everything after the pool is copied unchanged.
    out.write(in.readAllBytes());
    return bout.toByteArray();
  }
}
