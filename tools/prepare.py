#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): unpacks the served AARs, compiles the resources with
Debian's aapt into R classes and the resources APK that Robolectric loads.

usage: prepare.py <target dir>
- every AAR in <target>/aars: classes.jar and libs/*.jar go into <target>/lib-classes and <target>/classes,
  its res into
  <target>/aar-res/<name> (rewritten where aapt v1 can't read aapt2-only syntax);
- aapt makes the app's R (package of src/main/AndroidManifest.xml) and <target>/resources.ap_;
- every other R package (the libraries' and those the code names) gets an R whose nested classes extend the
  app's, so all of them share one set of ids;
- <target>/test-classes/com/android/tools/test_config.properties points Robolectric at the APK.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
# packages whose code names an R of its own (import or bare R); all share the app's ids
CODE_R_PACKAGES = [l.strip() for l in open(os.path.join(ROOT, "tools/r-packages.txt")) if l.strip()]


def manifest_package(text):
    return re.search(r'package="([^"]+)"', text).group(1)


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def unpack_aar(aar, res_root):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(res_root, name)
    stamp = os.path.join(dest, ".stamp")
    classes = os.path.join(TARGET, "lib-classes")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.exists(os.path.join(classes, ".aars")):
        return dest, open(stamp).read().strip() or None
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    package = None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "AndroidManifest.xml" in names:
            package = manifest_package(z.read("AndroidManifest.xml").decode())
        for n in names:
            if n.startswith("res/") and not n.endswith("/"):
                z.extract(n, dest)
            elif n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unjar(z.read(n), classes)
        has_r = "R.txt" in names and z.read("R.txt").strip()
    res = os.path.join(dest, "res")
    if os.path.isdir(res):
        # resources for API levels above the framework that aapt is given (29): the base ones stand in
        for d in glob.glob(os.path.join(res, "*-v[0-9]*")):
            if int(re.search(r"-v(\d+)", d).group(1)) > 29:
                shutil.rmtree(d)
        fix_res(res)
    with open(stamp, "w") as f:
        f.write(package if package and has_r else "")
    return dest, (package if package and has_r else None)


def unjar(data, classes):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for n in j.namelist():
            if n.endswith("/") or n == "META-INF/MANIFEST.MF" or n.endswith("module-info.class"):
                continue
            j.extract(n, classes)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


ANDROID_ATTRS = set()


def fix_res(res):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro\s+name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        new = text
        if "/values" in f:
            new = re.sub(r'\s*<macro\s+name="[^"]+">[^<]*</macro>', "", new)
            new = rewrite_values(new)
        if "/layout" in f:
            new = re.sub(r'"@id/', '"@+id/', new)
        # attributes newer than the framework (API 29) that aapt is given
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in ANDROID_ATTRS else "", new)
        new = re.sub(r'\s*<attr\s+name="android:(\w+)"\s*/>',
                     lambda m: m.group(0) if m.group(1) in ANDROID_ATTRS else "", new)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def stripped_styleable_attrs(aars):
    """{styleable: [android attr]}: the framework attributes newer than API 29 that fix_res drops from the
    AARs' declare-styleables (e.g. core's ColorStateListItem android:lStar)."""
    out = {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if re.match(r"res/values[^/]*/[^/]+\.xml$", n):
                    for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>',
                                         z.read(n).decode("utf-8", "replace"), re.S):
                        for a in re.findall(r'<attr\s+name="android:(\w+)"', m.group(2)):
                            if a not in ANDROID_ATTRS and a not in out.setdefault(m.group(1), []):
                                out[m.group(1)].append(a)
    return {k: v for k, v in out.items() if v}


def android_attr_ids():
    """android.R.attr's ids from the android-all jar that the code is compiled against (Robolectric's framework)."""
    jars = sorted(j for j in glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-*/android-all-15-*.jar"))
                  if not j.endswith(("-sources.jar", "-javadoc.jar")))
    if not jars:
        return {}
    out = subprocess.run(["javap", "-constants", "-cp", jars[-1], "android.R$attr"], capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r"public static final int (\w+) = (-?\d+);", out)}


def restore_styleable_attrs(text, stripped, ids):
    """Puts the dropped framework attributes back into the app R's styleable arrays (kept sorted, as the
    framework requires) with their index fields, and shifts the other indices, so the libraries' code that
    reads them (R.styleable.ColorStateListItem_android_lStar) finds them."""
    for styleable, attrs in stripped.items():
        m = re.search(r"((?:\s*@see #%s_\w+\n)+)\s*\*/\s*public static final int\[\] %s = \{([^}]*)\};"
                      % (styleable, styleable), text)
        if not m or not all(a in ids for a in attrs):
            continue
        old = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        new = sorted(old + [ids[a] for a in attrs])
        array = "public static final int[] %s = {\n            %s\n        };" % (
            styleable, ", ".join("0x%08x" % v for v in new))
        text = text[:m.start(2) - len("public static final int[] %s = {" % styleable)] + array + text[m.end():]
        for field in re.findall(r"@see #(%s_\w+)" % styleable, m.group(1)):
            text = re.sub(r"(public static final int %s = )(\d+);" % field,
                          lambda f: "%s%d;" % (f.group(1), new.index(old[int(f.group(2))])), text)
        text = text.replace(array, array + "".join("\n        public static final int %s_android_%s = %d;"
                                                   % (styleable, a, new.index(ids[a])) for a in attrs))
    return text


def r_subclass(package, app_package, nested):
    body = "".join(f"  public static class {n} extends {app_package}.R.{n} {{}}\n" for n in nested)
    return f"package {package};\n\n/** Shares the app's resource ids (tools/prepare.py). */\npublic final class R {{\n{body}}}\n"


def main():
    os.makedirs(os.path.join(TARGET, "lib-classes"), exist_ok=True)
    res_root = os.path.join(TARGET, "aar-res")
    ANDROID_ATTRS.update(framework_attrs())
    res_dirs, packages = [], set()
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        dest, package = unpack_aar(aar, res_root)
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        if package:
            packages.add(package)
    open(os.path.join(TARGET, "lib-classes", ".aars"), "w").close()
    # the AARs' classes go on every class path through target/classes (tools/gaplist.py uses lib-classes alone)
    shutil.copytree(os.path.join(TARGET, "lib-classes"), os.path.join(TARGET, "classes"), dirs_exist_ok=True)

    app_package = manifest_package(open(MANIFEST).read())
    # written beside and swapped in at the end, so a compile running meanwhile sees a whole set of R classes
    final_gen = os.path.join(TARGET, "generated-sources", "r")
    gen = final_gen + ".new"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    apk_new = apk + ".new"
    assets = os.path.join(ROOT, "src/main/assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", apk_new]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")

    r_java = os.path.join(gen, *app_package.split("."), "R.java")
    text = open(r_java).read().replace("public static final class", "public static class")
    text = restore_styleable_attrs(text, stripped_styleable_attrs(sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))),
                                   android_attr_ids())
    open(r_java, "w").write(text)
    nested = re.findall(r"public static class (\w+)", text)
    for package in sorted((packages | set(CODE_R_PACKAGES)) - {app_package}):
        d = os.path.join(gen, *package.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(r_subclass(package, app_package, nested))

    old = final_gen + ".old"
    shutil.rmtree(old, ignore_errors=True)
    if os.path.exists(final_gen):
        os.rename(final_gen, old)
    os.rename(gen, final_gen)
    shutil.rmtree(old, ignore_errors=True)
    os.replace(apk_new, apk)

    cfg = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_merged_resources={APP_RES}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_custom_package={app_package}\n")


if __name__ == "__main__":
    main()
