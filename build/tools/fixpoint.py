#!/usr/bin/env python3
"""Finds the largest set of files that compiles together, and writes the rest into the pom's left-out list.

Run from the project's top folder after build/prepare.sh. It compiles src/main/java (less the files that
build/tools/fixed-out.txt keeps out for good: the second copies), stubs/ and the generated R with javac,
drops each file that javac reports an error in, and repeats until nothing fails. Options:
  --write   put the result between the LEFT-OUT markers of pom.xml
  --cp F    a file holding the class path (default: asks Maven for it)
  --out D   keep the compiled classes in D/classes
"""
import os
import re
import shutil
import subprocess
import sys
import tempfile

SRC = "src/main/java"


def classpath(path):
    if path:
        return open(path).read().strip()
    out = tempfile.mktemp()
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + out,
                    "-Dmdep.includeScope=runtime"], check=True)
    cp = open(out).read().strip()
    home = os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/")
    return cp + ":" + home + "android-all-15-robolectric-14663667-2.jar:" + os.path.abspath("target/aar/aar-classes.jar")


def sources(root):
    for r, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(".java"):
                yield os.path.join(r, f)


def main():
    args = sys.argv[1:]
    cp = classpath(args[args.index("--cp") + 1] if "--cp" in args else None)
    fixed = set()
    if os.path.exists("build/tools/fixed-out.txt"):
        fixed = {l.strip() for l in open("build/tools/fixed-out.txt") if l.strip() and not l.startswith("#")}
    files = sorted(p for p in sources(SRC) if os.path.relpath(p, SRC) not in fixed) + sorted(sources("stubs"))
    always = sorted(sources("target/generated-sources/r"))
    out = args[args.index("--out") + 1] if "--out" in args else tempfile.mkdtemp()
    os.makedirs(out, exist_ok=True)
    os.makedirs("build/empty", exist_ok=True)
    dropped = set()
    for round_ in range(1, 60):
        argfile = os.path.join(out, "files.txt")
        with open(argfile, "w") as f:
            f.write("\n".join('"%s"' % p for p in files + always))
        r = subprocess.run(["javac", "-J-Xmx6g", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-nowarn",
                            "-proc:none", "-Xmaxerrs", "1000000", "-d", os.path.join(out, "classes"),
                            "-cp", cp, "-sourcepath", "build/empty", "@" + argfile],
                           capture_output=True, text=True)
        bad = set()
        for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M):
            bad.add(os.path.normpath(m.group(1)))
        if any(b.startswith("target") for b in bad):
            print(r.stderr[:6000])
            sys.exit(1)
        if r.returncode != 0 and not bad:
            print(r.stderr[-3000:])
            sys.exit(1)
        print("round %d: %d files, %d with errors" % (round_, len(files), len(bad)), flush=True)
        if not bad:
            break
        dropped |= bad
        files = [p for p in files if os.path.normpath(p) not in bad]
        shutil.rmtree(os.path.join(out, "classes"), ignore_errors=True)
    tests_out = test_fixpoint(out, cp) if "--tests" in args else []
    left = sorted(os.path.relpath(p, SRC if p.startswith(SRC) else "stubs") for p in dropped) + sorted(fixed)
    print("in the build: %d, left out: %d" % (len(files), len(left)))
    with open(os.path.join(out, "left-out.txt"), "w") as f:
        f.write("\n".join(left) + "\n")
    if "--write" in args:
        pom = open("pom.xml").read()
        xml = "".join("            <exclude>%s</exclude>\n" % p.replace("&", "&amp;") for p in left)
        pom = re.sub(r'(<!-- LEFT-OUT BEGIN -->\n).*?(\s*<!-- LEFT-OUT END -->)',
                     lambda m: m.group(1) + xml.rstrip("\n") + m.group(2), pom, flags=re.S)
        if "--tests" in args:
            xml = "".join("            <testExclude>%s</testExclude>\n" % p for p in tests_out)
            pom = re.sub(r'(<!-- TEST-LEFT-OUT BEGIN -->\n).*?(\s*<!-- TEST-LEFT-OUT END -->)',
                         lambda m: m.group(1) + xml.rstrip("\n") + m.group(2), pom, flags=re.S)
        open("pom.xml", "w").write(pom)


def test_fixpoint(out, cp):
    """Drops the tests that don't compile against what is in the build (they wait for their classes)."""
    tcp = open(os.path.expanduser("/work/tools/cp-test.txt")).read().strip() if os.path.exists("/work/tools/cp-test.txt") else cp
    files = sorted(sources("src/test/java"))
    dropped = set()
    while files:
        argfile = os.path.join(out, "tests.txt")
        with open(argfile, "w") as f:
            f.write("\n".join('"%s"' % p for p in files))
        r = subprocess.run(["javac", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-nowarn", "-proc:none",
                            "-Xmaxerrs", "100000", "-d", os.path.join(out, "test-classes"),
                            "-cp", os.path.join(out, "classes") + ":" + tcp + ":" + cp, "-sourcepath", "build/empty",
                            "@" + argfile], capture_output=True, text=True)
        bad = {os.path.normpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M)}
        if not bad:
            break
        dropped |= bad
        files = [p for p in files if os.path.normpath(p) not in bad]
    print("tests in the build: %d, left out: %d" % (len(files), len(dropped)))
    return sorted(os.path.relpath(p, "src/test/java") for p in dropped)


if __name__ == "__main__":
    main()
