#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java + stubs/libs + the R classes) and writes its errors: the gap list.

usage (from the project's root, after `mvn -q -DskipTests generate-sources`; BUILD_DIR=<dir> for a build made
with -Dbuild.dir=<dir>):
  python3 tools/gaplist.py [--out FILE]      whole tree once: errors to FILE (default target/gaps.txt)
  python3 tools/gaplist.py --compile-set     drops every file with an error, again and again until the rest
                                             compiles: writes compile-set/left-out.txt (read by the build)
                                             and the list of files left out, with what keeps each out, into
                                             README.md
  --compile-set --left-out FILE              the same, but writes FILE and FILE-stubs only (build with
                                             -Dleft.out=FILE): a private compile set, README untouched
  --only DIR...                              start from these files or folders (relative to src/main/java)
                                             instead of the whole tree (a quick try of a part)
Kotlin is compiled by kotlinc (Java sources beside it for reference), then the Java files by javac.
"""
import argparse, contextlib, fcntl, glob, os, re, shutil, subprocess, sys, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
STUBS = os.path.join(ROOT, "stubs/libs")
TARGET = os.path.abspath(os.environ.get("BUILD_DIR", os.path.join(ROOT, "target")))
M2 = os.path.expanduser("~/.m2/repository")
KOTLIN = "2.2.0"


def jar(group, artifact, version):
    return os.path.join(M2, *group.split("."), artifact, version, f"{artifact}-{version}.jar")


def compiler_classpath():
    k = "org.jetbrains.kotlin"
    jars = [jar(k, a, KOTLIN) for a in ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime",
                                       "kotlin-daemon-embeddable")]
    jars += glob.glob(os.path.join(M2, "org/jetbrains/intellij/deps/trove4j/*/*.jar"))[:1]
    jars += sorted(glob.glob(os.path.join(M2, "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar")))[-1:]
    jars += [jar("org.jetbrains", "annotations", "13.0")]
    return os.pathsep.join(jars)


def parcelize():
    return jar("org.jetbrains.kotlin", "kotlin-parcelize-compiler", KOTLIN)


def library_classpath(scope="compile"):
    cp_file = os.path.join(TARGET, f"cp-{scope}.txt")
    if not os.path.exists(cp_file) or os.path.getmtime(cp_file) < os.path.getmtime(os.path.join(ROOT, "pom.xml")):
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", f"-Dmdep.includeScope={scope}", f"-Dbuild.dir={TARGET}",
                        f"-Dmdep.outputFile={cp_file}"], cwd=ROOT, check=True)
    jars = [j for j in open(cp_file).read().strip().split(os.pathsep) if j.endswith(".jar")]
    return os.pathsep.join([os.path.join(TARGET, "lib-classes")] + jars)


def rel(path):
    path = os.path.abspath(path)
    for base in (SRC, STUBS, TARGET):
        if path.startswith(base + os.sep):
            return os.path.relpath(path, base if base == SRC else ROOT)
    return path


@contextlib.contextmanager
def slot():
    """At most SLOTS compilers at once on this machine (several builds share its cores and memory)."""
    n = int(os.environ.get("GAPLIST_SLOTS", "2"))
    prefix = os.environ.get("GAPLIST_SLOT_PREFIX", "/tmp/gaplist-slot-")
    while True:
        for i in range(n):
            f = open(f"{prefix}{i}", "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
            except OSError:
                f.close()
                continue
            try:
                yield
            finally:
                fcntl.flock(f, fcntl.LOCK_UN)
                f.close()
            return
        time.sleep(2)


def kotlinc(files, out, libs):
    args = ["java", "-Xmx3g", "-Xss8m", "-cp", compiler_classpath(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
            "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-Xplugin=" + parcelize(), "-Xnullability-annotations=@android.annotation:warn",
            "-cp", libs + os.pathsep + jar("org.jetbrains.kotlin", "kotlin-stdlib", KOTLIN), "-d", out]
    argfile = os.path.join(out, "..", "kotlinc.args")
    with open(argfile, "w") as f:
        f.write("\n".join(f'"{a}"' for a in files))
    with slot():
        r = subprocess.run(args + ["@" + argfile], capture_output=True, text=True, cwd=ROOT)
    check(r)
    return parse(r.stdout + r.stderr, r"^(?:e: )?(?:file://)?([^:\s]+\.kt):(\d+):(\d+):? error: (.*)$")


def javac(files, out, libs, kout):
    argfile = os.path.join(out, "..", "javac.args")
    with open(argfile, "w") as f:
        f.write("\n".join(f'"{a}"' for a in files))
    args = ["javac", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "-proc:none", "-d", out,
            "-cp", os.pathsep.join([kout, libs, jar("org.jetbrains.kotlin", "kotlin-stdlib", KOTLIN)]), "@" + argfile]
    with slot():
        r = subprocess.run(args, capture_output=True, text=True, cwd=ROOT)
    check(r)
    return parse(r.stdout + r.stderr, r"^([^:\s]+\.java):(\d+): error: (.*)$", java=True)


def check(r):
    if r.returncode and not re.search(r"(?m)(\.kt:\d+:\d+: error:|\.java:\d+: error:)", r.stdout + r.stderr):
        sys.exit("the compiler failed without a file error:\n" + (r.stdout + r.stderr)[-4000:])


def parse(text, pattern, java=False):
    errors = {}
    lines = text.splitlines()
    for i, line in enumerate(lines):
        m = re.match(pattern, line)
        if not m:
            continue
        if java:
            path, ln, msg = m.group(1), m.group(2), m.group(3)
            # javac prints the symbol on a following line
            for extra in lines[i + 1:i + 4]:
                if extra.strip().startswith("symbol:"):
                    msg += " (" + extra.strip() + ")"
                    break
        else:
            path, ln, msg = m.group(1), m.group(2), m.group(4)
        errors.setdefault(os.path.abspath(os.path.join(ROOT, path)), []).append(f"{ln}: {msg}")
    return errors


def sources(only=None):
    if only:
        picked = []
        for o in only:
            p = os.path.join(SRC, o)
            picked += [p] if os.path.isfile(p) else glob.glob(os.path.join(p, "**", "*.*"), recursive=True)
    else:
        picked = glob.glob(os.path.join(SRC, "**", "*.*"), recursive=True)
    picked += glob.glob(os.path.join(STUBS, "**", "*.*"), recursive=True)
    picked += glob.glob(os.path.join(TARGET, "generated-sources", "r", "**", "*.java"), recursive=True)
    return sorted(p for p in picked if p.endswith((".kt", ".java")))


def compile_once(files, work, libs):
    kout, jout = os.path.join(work, "kotlin"), os.path.join(work, "java")
    for d in (kout, jout):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    errors = kotlinc(files, kout, libs)
    java = [f for f in files if f.endswith(".java")]
    if not errors and java:
        errors = javac(java, jout, libs, kout)
    return errors


def test_compile_set(work):
    """The test sources (src/test/java, stubs/*/src) that compile against the compile set just found."""
    test_src = os.path.join(ROOT, "src/test/java")
    files = [p for p in glob.glob(os.path.join(test_src, "**", "*.*"), recursive=True)
             + glob.glob(os.path.join(ROOT, "stubs", "*", "src", "**", "*.*"), recursive=True)
             if p.endswith((".kt", ".java"))]
    libs = os.pathsep.join([os.path.join(work, "kotlin"), os.path.join(work, "java"),
                            os.path.join(TARGET, "lib-classes"), library_classpath("test")])
    twork = os.path.join(work, "tests")
    left = set()
    while True:
        current = [f for f in files if f not in left]
        if not current:
            break
        errors = compile_once(current, twork, libs)
        if not errors:
            break
        for path, msgs in errors.items():
            if path not in files:
                sys.exit(f"an error outside the test sources: {path}: {msgs[:3]}")
            left.add(path)
    return [os.path.relpath(p, test_src if p.startswith(test_src) else os.path.join(ROOT, "stubs")) for p in left]


def names(path, msgs):
    found = []
    src = open(path, encoding="utf-8", errors="replace").read().splitlines()
    for m in msgs:
        ln = int(m.split(":", 1)[0])
        line = src[ln - 1].strip() if 0 < ln <= len(src) else ""
        if line.startswith("import ") and "nresolved reference" in m:
            name = line[7:].split(" as ")[0].strip().rstrip(";")
            if name not in found:
                found.append(name)
            continue
        for pat in (r"(?i)unresolved reference '([^']+)'", r"symbol:\s+(?:class|variable|method) (\w+)",
                    r"package ([\w.]+) does not exist"):
            for n in re.findall(pat, m):
                if n not in found:
                    found.append(n)
    return found


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--out", default=os.path.join(TARGET, "gaps.txt"))
    ap.add_argument("--compile-set", action="store_true")
    ap.add_argument("--left-out")
    ap.add_argument("--only", nargs="*")
    a = ap.parse_args()
    libs = library_classpath()
    work = tempfile.mkdtemp(prefix="gaplist-", dir=TARGET)
    files = sources(a.only)
    if not a.compile_set:
        # whole tree: Kotlin errors, then the Java errors against the Kotlin files that compiled alone
        kout, jout = os.path.join(work, "kotlin"), os.path.join(work, "java")
        os.makedirs(kout), os.makedirs(jout)
        errors = kotlinc(files, kout, libs)
        found = dict(errors)
        while found:
            # kotlinc writes no classes when any file fails: drop the failing ones until the rest compiles
            found = kotlinc([f for f in files if f not in errors], kout, libs)
            errors.update(found)
        errors.update(javac([f for f in files if f.endswith(".java")], jout, libs, kout))
        with open(a.out, "w") as f:
            for path in sorted(errors):
                for msg in errors[path]:
                    f.write(f"{rel(path)}:{msg}\n")
        print(f"{sum(len(v) for v in errors.values())} errors in {len(errors)} files -> {a.out}")
        shutil.rmtree(work, ignore_errors=True)
        return
    left, reasons, round_ = set(), {}, 0
    while True:
        round_ += 1
        current = [f for f in files if f not in left]
        errors = compile_once(current, work, libs)
        print(f"round {round_}: {len(current)} files, {len(errors)} with errors", flush=True)
        if not errors:
            break
        for path, msgs in errors.items():
            if not (path.startswith(SRC) or path.startswith(STUBS)):
                sys.exit(f"an error outside src/main/java and stubs/libs: {path}: {msgs[:3]}")
            left.add(path)
            reasons[path] = msgs
            if os.environ.get("GAPLIST_REASONS"):
                with open(os.environ["GAPLIST_REASONS"], "a") as f:
                    f.write("".join(f"{round_}\t{rel(path)}:{m}\n" for m in msgs))
    tests_left = test_compile_set(work)
    shutil.rmtree(work, ignore_errors=True)
    src_left = sorted(rel(p) for p in left if p.startswith(SRC))
    stubs_left = sorted(os.path.relpath(p, STUBS) for p in left if p.startswith(STUBS))
    left_out = a.left_out or os.path.join(ROOT, "compile-set", "left-out.txt")
    with open(left_out, "w") as f:
        f.write("".join(p + "\n" for p in src_left))
    with open(left_out + "-stubs", "w") as f:
        f.write("".join(p + "\n" for p in stubs_left))
    with open(left_out + "-tests", "w") as f:
        f.write("".join(p + "\n" for p in sorted(tests_left)))
    if tests_left:
        print("tests left out (their code is left out, or they don't compile):", *sorted(tests_left), sep="\n  ")
    if stubs_left:
        print("stand-ins left out (mend them):", *stubs_left, sep="\n  ")
    total = len([p for p in files if p.startswith(SRC)])
    if a.left_out:
        print(f"{len(src_left)} files left out; {total - len(src_left)} compile")
        return
    lines = [f"{len(src_left)} of {total} files of src/main/java are left out (written by "
             "`python3 tools/gaplist.py --compile-set`); each names what its compile did not find: a name missing "
             "from the tree, or one that stands only in a file that is itself left out.\n\n"]
    if tests_left:
        lines.append("Test sources left out until what they test compiles: "
                     + ", ".join(f"`{t}`" for t in sorted(tests_left)) + ".\n\n")
    for p in sorted((p for p in left if p.startswith(SRC)), key=rel):
        n = names(p, reasons[p])
        why = ", ".join(n[:12]) + (" ..." if len(n) > 12 else "") if n else reasons[p][0][:160]
        lines.append(f"- `{rel(p)}`: {why}\n")
    readme = os.path.join(ROOT, "README.md")
    text = open(readme).read()
    begin, end = "<!-- left-out:begin -->\n", "<!-- left-out:end -->"
    text = text[:text.index(begin) + len(begin)] + "".join(lines) + text[text.index(end):]
    open(readme, "w").write(text)
    print(f"{len(src_left)} files left out; {total - len(src_left)} compile")


if __name__ == "__main__":
    main()
