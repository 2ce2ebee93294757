#!/usr/bin/env python3
"""Checks the layouts that the built code inflates against the Java code that uses them.

Run from the project's top folder after `mvn compile` (the class hierarchy comes from target/classes and the
compile class path: build/tools/checkres.py [class-path-file], default target/checkres-cp.txt, which
`mvn dependency:build-classpath -Dmdep.outputFile=target/checkres-cp.txt` writes). It reads, writes nothing, and
prints one line per fault:
  a  a view looked up (cast, or assigned to a typed variable) is not of that type;
  b  a view's LayoutParams are cast to or set as a type that its parent doesn't make;
  c  x.findViewById(R.id.y), x a view of the layout, and y is not inside x;
  d  an element that is not a View class (or no class at all);
  e  an EditText with android:text (it gets a hint);
  f  an array read at an index it doesn't hold;
  g  a view that takes the whole remaining height of its vertical LinearLayout and leaves the views after it 0 px
     (a View, or a class that keeps View's onMeasure, with wrap_content or match_parent; any view but the last with
     match_parent and no weight; a DrawerLayout there);
  h  an empty container with wrap_content that the code listens on for taps (0 px: a user can't tap it);
  i  a row's root (a list's, an adapter's, an injector's) with match_parent height;
  j  a view that no code using the layout looks up or names (it shows a placeholder for nothing).
With --mend, faults g, h, i and j are mended in the layout files (g: a fixed height, 1dp for a line and 24dp for
another view, 0dp and the remaining room for a DrawerLayout; h: 48dp high with its name as a label inside; i: the root
wraps its content; j: the view goes), then the check runs again.
Built code = the files of src/main/java not in the pom's LEFT-OUT list nor build/tools/fixed-out.txt.
"""
import os
import re
import struct
import sys
import zipfile
import xml.etree.ElementTree as ET
from collections import defaultdict

SRC = "src/main/java"
RES = "src/main/res"
ANDROID = "{http://schemas.android.com/apk/res/android}"


# ---- class hierarchy, read from class files
def class_super(data):
    """(super, interfaces) of a class file, dotted names with $ for nested classes."""
    count = struct.unpack(">H", data[8:10])[0]
    pos, i, utf, cls = 10, 1, {}, {}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            utf[i] = data[pos + 3:pos + 3 + n].decode("utf-8", "replace")
            pos += 3 + n
        elif tag == 7:
            cls[i] = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            pos += 3
        elif tag in (8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        else:
            raise ValueError("constant tag %d" % tag)
        i += 1
    _, this, sup, nint = struct.unpack(">HHHH", data[pos:pos + 8])
    name = lambda k: utf[cls[k]].replace("/", ".") if k else None
    ints = [name(struct.unpack(">H", data[pos + 8 + 2 * j:pos + 10 + 2 * j])[0]) for j in range(nint)]
    return name(this), name(sup), ints


MEASURES = set()  # classes that declare onMeasure (its name stands in their constant pool)


def hierarchy(cp_file):
    supers = {}
    jars = [p for p in (open(cp_file).read().strip().split(":") if os.path.exists(cp_file) else []) if p.endswith(".jar")]
    for jar in jars:
        try:
            z = zipfile.ZipFile(jar)
        except Exception:
            continue
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF"):
                try:
                    data = z.read(n)
                    this, sup, ints = class_super(data)
                    supers.setdefault(this, (sup, ints))
                    if b"onMeasure" in data:
                        MEASURES.add(this)
                except Exception:
                    pass
    for root, _, fs in os.walk("target/classes"):
        for f in fs:
            if f.endswith(".class"):
                with open(os.path.join(root, f), "rb") as h:
                    data = h.read()
                this, sup, ints = class_super(data)
                supers[this] = (sup, ints)
                if b"onMeasure" in data:
                    MEASURES.add(this)
    return supers


def is_sub(supers, cls, target):
    seen, todo = set(), [cls]
    while todo:
        c = todo.pop()
        if c is None or c in seen:
            continue
        if c == target:
            return True
        seen.add(c)
        sup, ints = supers.get(c, (None, []))
        todo.append(sup)
        todo.extend(ints)
    return False


def chain(supers, cls):
    out = []
    while cls and cls not in out:
        out.append(cls)
        cls = supers.get(cls, (None, []))[0]
    return out


# ---- built files and the numbers that stand for resources
def left_out():
    pom = open("pom.xml", encoding="utf-8").read()
    part = pom[pom.index("LEFT-OUT BEGIN"):pom.index("LEFT-OUT END")]
    out = set(re.findall(r'<exclude>([^<]+)</exclude>', part))
    if os.path.exists("build/tools/fixed-out.txt"):
        out |= {l.strip() for l in open("build/tools/fixed-out.txt") if l.strip() and not l.startswith("#")}
    return out


def built_files():
    out = left_out()
    for root, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(".java"):
                p = os.path.join(root, f)
                if os.path.relpath(p, SRC) not in out and not re.search(r'/R(\$\w+)?\.java$', p):
                    yield p


def pinned():
    p = os.path.join(RES, "values", "public.xml")
    return {int(m.group(3), 16): (m.group(1), m.group(2)) for m in
            re.finditer(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"', open(p).read())} if os.path.exists(p) else {}


# ---- layouts
class Node:
    def __init__(self, tag, cls, vid, parent, attrs, layout, line):
        self.tag, self.cls, self.id, self.parent, self.attrs, self.layout, self.line = tag, cls, vid, parent, attrs, layout, line
        self.children = []

    def ancestors(self):
        p = self.parent
        while p is not None:
            yield p
            p = p.parent


def element_class(tag, attrs, supers):
    if tag == "view":
        return attrs.get("class")
    if "." in tag:
        return tag
    for pre in ("android.widget.", "android.webkit.", "android.app.", "android.view."):
        if pre + tag in supers:
            return pre + tag
    return None


def load_layout(name, supers, cache, stack=()):
    """Tree of a layout, includes inlined; root Node (its parent None) or None."""
    path = os.path.join(RES, "layout", name + ".xml")
    if not os.path.exists(path) or name in stack:
        return None
    text = open(path, encoding="utf-8").read()
    try:
        root = ET.fromstring(text.encode("utf-8"))
    except ET.ParseError:
        return None
    lines = [m.start() for m in re.finditer(r'<(?![?!/])', text)]
    counter = iter(lines)

    def line_of():
        try:
            return text.count("\n", 0, next(counter)) + 1
        except StopIteration:
            return 0

    def build(el, parent, id_override=None):
        attrs = {k.replace(ANDROID, "android:"): v for k, v in el.attrib.items()}
        line = line_of()
        vid = id_override or (attrs.get("android:id", "").split("/")[-1] or None)
        if el.tag == "include":
            sub = re.sub(r'^@layout/', '', attrs.get("layout", ""))
            inc = load_layout(sub, supers, cache, stack + (name,))
            if inc is None:
                return None
            cache.setdefault("_included", set()).add(sub)
            if inc.tag == "merge":
                for ch in inc.children:
                    ch.parent = parent
                    parent.children.append(ch)
                return None
            if vid:
                inc.id = vid
            inc.parent = parent
            return inc
        node = Node(el.tag, element_class(el.tag, attrs, supers), vid, parent, attrs, name, line)
        for ch in el:
            c = build(ch, node)
            if c is not None:
                node.children.append(c)
        for sub in self_inflated(node.cls):  # a view class of the project that inflates a layout into itself
            inc = load_layout(sub, supers, cache, stack + (name,))
            for ch in (inc.children if inc is not None and inc.tag == "merge" else [inc] if inc is not None else []):
                ch.parent = node
                node.children.append(ch)
        return node
    return build(root, None)


_self_inflated = {}


def self_inflated(cls):
    """Layouts that the built view class cls inflates into itself (inflate(context, R.layout.x, this))."""
    if not cls or "." not in cls:
        return []
    if cls not in _self_inflated:
        path = os.path.join(SRC, cls.replace(".", "/") + ".java")
        text = open(path, encoding="utf-8", errors="replace").read() if os.path.exists(path) else ""
        _self_inflated[cls] = re.findall(r'inflate\(\s*(?:[\w.()]+,\s*)?R\.layout\.(\w+)\s*,\s*this\s*(?:,\s*true\s*)?\)', text)
    return _self_inflated[cls]


def walk(node):
    yield node
    for c in node.children:
        yield from walk(c)


def lp_class(supers, cls):
    """The LayoutParams class that a parent of class cls gives its children."""
    for c in chain(supers, cls):
        if c + "$LayoutParams" in supers:
            return c + "$LayoutParams"
    return "android.view.ViewGroup$LayoutParams"


def main():
    cp = sys.argv[1] if len(sys.argv) > 1 else "target/checkres-cp.txt"
    supers = hierarchy(cp)
    if "android.view.View" not in supers:
        sys.exit("checkres: no android-all on the class path file %s" % cp)
    nums = pinned()
    files = sorted(built_files())
    texts = {}
    for p in files:
        t = open(p, encoding="utf-8", errors="replace").read()
        t = re.sub(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|//[^\n]*|/\*.*?\*/',  # comments out, strings kept
                   lambda m: m.group(0) if m.group(0)[0] in "\"'" else re.sub(r'[^\n]', ' ', m.group(0)), t, flags=re.S)
        texts[p] = re.sub(r'\b(21\d{8})\b', lambda m: "R.%s.%s" % nums[int(m.group(1))] if int(m.group(1)) in nums else m.group(0), t)
    units = defaultdict(list)
    for p in files:
        units[(os.path.dirname(p), os.path.basename(p)[:-5].split("$")[0])].append(p)

    cache = {}
    trees = {}

    def tree(name):
        if name not in trees:
            trees[name] = load_layout(name, supers, cache)
        return trees[name]

    faults = []

    def fault(kind, where, msg):
        faults.append((kind, where, msg))

    named, tapped, rows = defaultdict(set), defaultdict(set), set()
    namers, inflaters = defaultdict(set), defaultdict(set)  # id -> classes naming it; layout -> classes inflating it
    aar_ids = set()
    for root, _, fs in os.walk("target/aar/unpacked"):
        for f in fs:
            if f.endswith(".xml") and "/res/" in root + "/":
                aar_ids |= set(re.findall(r'@\+id/(\w+)', open(os.path.join(root, f), encoding="utf-8", errors="replace").read()))
    used = set()
    field_types = defaultdict(set)  # field name -> the view types declared for it in any built file
    for t in texts.values():
        for m in re.finditer(r'^\s*(?:(?:private|protected|public|final|static)\s+)*([A-Z]\w*)\s+(\w+)\s*;', t, re.M):
            field_types[m.group(2)].add(m.group(1))

    def holders(t):
        """class -> layouts its constructor gets in t (new H(v) after v = ...inflate(R.layout.x), new H(...inflate(...)))"""
        out = defaultdict(set)
        for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(\s*(?:[\w.]+,\s*)?R\.layout\.(\w+)', t):
            rest = t[m.end():m.end() + 600]
            rest = rest[:rest.find("inflate(")] if "inflate(" in rest else rest
            for h in re.findall(r'new\s+(?:\w+\.)*(\w+)\s*\((?:[^;]*?,\s*)?%s\b' % m.group(1), rest):
                out[h].add(m.group(2))
        for m in re.finditer(r'new\s+(?:\w+\.)*(\w+)\s*\([^;]*?inflate\([^;]*?R\.layout\.(\w+)', t):
            out[m.group(1)].add(m.group(2))
        return out
    def package(t):
        return (re.search(r'package\s+([\w.]+)\s*;', t) or re.search(r'()', "")).group(1)
    holder_layouts = defaultdict(set)  # over all files (a holder class of its own file): (package, class) -> layouts
    for p, t in texts.items():
        used |= set(re.findall(r'R\.layout\.(\w+)', t))
        inner = set(re.findall(r'\bclass\s+(\w+)', t)) - {os.path.basename(p)[:-5]}
        imported = {m.group(2): m.group(1) for m in re.finditer(r'import\s+([\w.]+)\.(\w+)\s*;', t)}
        for h, ls in holders(t).items():
            if h not in inner:  # an inner class of this file is its own (same-named classes elsewhere are others)
                holder_layouts[(imported.get(h, package(t)), h)] |= ls
    for (d, base), ps in sorted(units.items()):
        text = "\n".join(texts[p] for p in ps)
        pkg = package(text)
        starts, at = [], 0
        for p in ps:
            starts.append((at, os.path.relpath(p, SRC)))
            at += len(texts[p]) + 1

        def file_at(pos):
            return [f for s0, f in starts if s0 <= pos][-1]
        layouts = set(re.findall(r'R\.layout\.(\w+)', text))
        own_holders = holders(text)  # an inner holder class: the unit's own mapping first
        bodies = []  # (start, end, layouts) of each class body that a holder mapping names, and of each
        # injector registered for a layout (register(R.layout.x, new SlimInjector() {...}))
        for m in re.finditer(r'\bclass\s+(\w+)[^{;]*\{|register\(\s*R\.layout\.(\w+)\s*,\s*new\s+[\w.]+(?:<[^>]*>)?\s*\(\s*\)\s*\{', text):
            ls = set(own_holders.get(m.group(1)) or holder_layouts.get((pkg, m.group(1)), ())) if m.group(1) else {m.group(2)}
            if not ls:
                continue
            bodies.append((m.end(), body_end(text, m.end() - 1), ls))
            layouts |= ls
        for p in ps:
            layouts |= holder_layouts.get((pkg, os.path.basename(p)[:-5]), set())
        layouts = sorted(layouts)
        layouts = [l for l in layouts if tree(l) is not None]
        for vid in set(re.findall(r'R\.id\.(\w+)', text)):
            namers[vid].add(base)
        for l in layouts:
            inflaters[l].add(base)
        if not layouts:
            continue
        src = os.path.relpath(ps[0], SRC)
        imports = {m.group(2): m.group(1) + m.group(2) for m in re.finditer(r'import\s+([\w.]+\.)(\w+)\s*;', text)}
        stars = re.findall(r'import\s+([\w.]+)\.\*\s*;', text)
        pkg = (re.search(r'package\s+([\w.]+)\s*;', text) or re.search(r'()', "")).group(1)

        def resolve(tp):
            tp = re.sub(r'<.*', '', tp).strip()
            if not tp or not tp[0].isupper():
                return tp if tp in supers else None
            head, _, rest = tp.partition(".")
            cands = []
            if head in imports:
                cands.append(imports[head])
            cands += [pkg + "." + head] + [s + "." + head for s in stars] + ["java.lang." + head]
            for c in cands:
                full = c + ("$" + rest.replace(".", "$") if rest else "")
                if full in supers:
                    return full
            return None

        decls = [(m.start(), m.group(2), m.group(1)) for m in
                 re.finditer(r'\b([A-Z][\w.]*(?:<[^<>;()]*(?:<[^<>;()]*>)?[^<>;()]*>)?)\s+(\w+)\s*(?=[;=,)])', text)]

        for m in re.finditer(r'\b([A-Z][\w.]*)\s+((?:\w+\s*,\s*)+\w+)\s*;', text):  # Type a, b, c;
            decls += [(m.start(), v.strip(), m.group(1)) for v in m.group(2).split(",")]
        decls.sort()

        def decl_type(var, pos):
            same = [(at, tp) for at, v, tp in decls if v == var and file_at(at) == file_at(pos)]  # the lookup's own file first
            before = [tp for at, tp in same if at < pos] or [tp for at, v, tp in decls if v == var and at < pos]
            if before:
                return before[-1]
            after = [tp for at, tp in same] or [tp for at, v, tp in decls if v == var]
            if after:
                return after[0]
            # a field of another class (holder.nameView = ...): its type where all built files agree on one
            return next(iter(field_types[var])) if len(field_types.get(var, ())) == 1 else None

        var_layout = defaultdict(set)
        var_layout_at = defaultdict(list)
        for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(([^;]*?R\.layout\.\w+[^;]*)', text):
            for lay in re.findall(r'R\.layout\.(\w+)', m.group(2)):  # one, or each of a ? : choice
                var_layout[m.group(1)].add(lay)
                var_layout_at[m.group(1)].append((m.start(), lay))
        inflated_other = defaultdict(list)  # var = ...inflate(someId, ...): a layout this can't name
        for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(([^;]*)', text):
            if "R.layout." not in m.group(2):
                arg = re.match(r'\s*(\w+)\s*[,)]', m.group(2))  # int layoutId = c ? R.layout.a : R.layout.b; inflate(layoutId, ...)
                named_ids = [re.findall(r'R\.layout\.(\w+)', d.group(1)) for d in
                             re.finditer(r'\bint\s+%s\s*=([^;]*);' % arg.group(1), text[:m.start()])] if arg else []
                if named_ids and named_ids[-1]:
                    for lay in named_ids[-1]:
                        var_layout[m.group(1)].add(lay)
                        var_layout_at[m.group(1)].append((m.start(), lay))
                    var_layout_at[m.group(1)].sort()
                else:
                    inflated_other[m.group(1)].append(m.start())
        # a dialog's own layout: dialog.setContentView(R.layout.x), or d = ...customView(R.layout.x) (d.getCustomView())
        for m in re.finditer(r'(\w+)\.setContentView\(\s*R\.layout\.(\w+)|(\w+)\s*=\s*[^;=]*?\.customView\(\s*R\.layout\.(\w+)', text):
            var, lay = (m.group(1), m.group(2)) if m.group(1) else (m.group(3), m.group(4))
            var_layout[var].add(lay)
            var_layout_at[var].append((m.start(), lay))
        # the screen's own layout: setContentView (not a dialog's), or BaseFragment's int getResID() { return R.layout.x; }
        content = set(re.findall(r'(?<![\w)]\.)(?<!\w)setContentView\(\s*R\.layout\.(\w+)', text))
        content |= set(re.findall(r'\bint\s+getResID\(\)\s*\{\s*return\s+R\.layout\.(\w+)\s*;', text))
        ROOTS = ("", "this", "mView", "getView()", "rootView", "mRootView", "mActivity", "activity", "getActivity()")

        def assigned_before(var, pos):
            """The inflates assigned to var before pos; inside a holder's body, only those in that body (a holder's
            own parameter named like a variable of the adapter is not that variable)."""
            if var not in var_layout or var in var_id or pos is None:
                return []
            inner = [(e - b, b) for b, e, c in bodies if b <= pos <= e]
            start = min(inner)[1] if inner else 0
            before = [(at, l) for at, l in var_layout_at[var] if start <= at < pos]
            if before and any(before[-1][0] < at < pos for at in inflated_other[var]):
                return []  # since reassigned to a layout named otherwise (inflate(layoutId, ...))
            return before

        def cands(recv, vid, pos=None):
            """Layouts (of this unit) where a lookup of vid through recv lands."""
            last = re.sub(r'\.getCustomView\(\)$', '', recv.rstrip(".")).split(".")[-1] if recv else ""
            inner = [(e - b, c) for b, e, c in bodies if pos is not None and b <= pos <= e]
            before = assigned_before(last, pos)
            if before:
                ls = [l for at, l in before if at == before[-1][0]]
            elif last in var_layout and len(var_layout[last]) and last not in var_id and not inner:
                ls = var_layout[last]
            else:
                ls = min(inner)[1] if inner else (sorted(content) if content and last in ROOTS else layouts)
            return [l for l in ls if tree(l) is not None and any(n.id == vid for n in walk(tree(l)))]

        def nodes(l, vid):
            return [n for n in walk(tree(l)) if n.id == vid]

        look = re.compile(r'(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?(?:(?:this\.)?(\w+)\s*=\s*(?:\(\s*([A-Z][\w.]*)\s*\)\s*)?)?'
                          r'((?:\w+(?:\(\))?\.)*)(?:findViewById|findView)\(\s*R\.id\.(\w+)\s*\)')
        var_id = defaultdict(set)
        hits = []
        for m in look.finditer(text):
            cast1, var, cast2, recv, vid = m.groups()
            if text[m.start(4) - 1] in ".)]":
                recv = "?." + recv  # a receiver this doesn't read (x.getChildAt(i).findViewById)
            if recv and re.search(r'getDelegate\(\)|getWindow\(\)|getDecorView\(\)|getRootView\(\)', recv):
                continue
            hits.append((m, cast1, var, cast2, recv, vid))
            if var:
                var_id[var].add((vid, recv, m.start()))
        for m, cast1, var, cast2, recv, vid in hits:
            # a view variable whose name another method inflates (its local, or a parameter handed on with
            # its layout id) may land in none of those: then in each layout of the unit that holds the id
            for l in cands(recv, vid, m.start()) or [l for l in layouts if any(n.id == vid for n in walk(tree(l)))]:
                named[l].add(vid)
            tp = cast1 or cast2 or (decl_type(var, m.start()) if var else None)
            line = text.count("\n", 0, m.start())
            fq = resolve(tp) if tp else None
            src = file_at(m.start())
            for l in cands(recv, vid, m.start()):
                for n in nodes(l, vid):
                    if fq and n.cls and n.cls in supers and not is_sub(supers, n.cls, fq):
                        fault("a", "%s.xml:%d" % (n.layout, n.line), "%s is %s, %s casts to %s" % (vid, n.cls.split(".")[-1], src, tp))
            # m: a lookup that lands in a known layout which doesn't hold the id
            last = re.sub(r'\.getCustomView\(\)$', '', recv.rstrip(".")).split(".")[-1] if recv else ""
            inner = [(e - b, c) for b, e, c in bodies if b <= m.start() <= e]
            before = assigned_before(last, m.start())
            if before:
                home = [l for at, l in before if at == before[-1][0]]
            elif last in var_layout and last not in var_id and not inner:
                home = []
            elif inner and (recv or "").replace("this.", "", 1) in ("", "itemView.", "view.", "v.", "convertView."):  # not x.itemView
                home = sorted(min(inner)[1])
            elif last in ROOTS and content and not inner:
                home = sorted(content)
            else:
                home = []
            if home and vid not in aar_ids and not any(nodes(l, vid) for l in home if tree(l) is not None):
                fault("m", "%s.xml" % "/".join(home), "%s looks up %s, which it doesn't hold" % (src, vid))
            # c: x.findViewById(R.id.y) with x a view of the layout
            if last and last in var_id and last not in var_layout:
                for x, xrecv, xpos in var_id[last]:
                    for l in cands(xrecv, x, xpos):
                        for xn in nodes(l, x):
                            inside = [n for n in walk(xn) if n.id == vid]
                            if not inside:
                                fault("c", "%s.xml:%d" % (l, xn.line), "%s.findViewById(%s) in %s: %s is not inside %s" % (last, vid, src, vid, x))

        # what g-j need: the ids this unit names, the views it listens on for taps, the layouts it inflates as rows
        # ids named otherwise than by a lookup (an injector's .text(R.id.x), a binding): named in each of its layouts
        unit_ids = set(re.findall(r'(?<!findViewById\()(?<!findView\()\bR\.id\.(\w+)', re.sub(r'\(\s+R\.id', '(R.id', text)))
        listened = set(re.findall(r'R\.id\.(\w+)\s*\)\s*\)?\s*\.setOn(?:Click|Touch)Listener\(', text))
        listened |= set(re.findall(r'\.clicked\(\s*R\.id\.(\w+)', text))
        for m in re.finditer(r'@OnClick\(([^)]*)\)', text):
            listened |= set(re.findall(r'R\.id\.(\w+)', m.group(1)))
        for m in re.finditer(r'(\w+)\.setOn(?:Click|Touch)Listener\(', text):
            listened |= {vid for vid, _, _ in var_id.get(m.group(1), ())}
        for l in layouts:
            named[l] |= unit_ids
            tapped[l] |= listened
        for m in re.finditer(r'\b(?:onCreateViewHolder|getView|getChildView|getGroupView)\s*\([^)]*\)\s*\{', text):
            rows.update(re.findall(r'R\.layout\.(\w+)', text[m.end():body_end(text, m.end() - 1)]))
        rows.update(re.findall(r'register\(\s*R\.layout\.(\w+)', text))

        # b: LayoutParams
        lps = []
        for m in re.finditer(r'\(\s*([\w.]*LayoutParams)\s*\)\s*((?:\w+(?:\(\))?\.)*?)(\w+)\s*\.getLayoutParams\(\)', text):
            lps.append((m.group(1), m.group(3), m.start()))
        for m in re.finditer(r'((?:\w+\.)*?)(\w+)\s*\.setLayoutParams\(\s*new\s+([\w.]*LayoutParams)\s*[(<]', text):
            lps.append((m.group(3), m.group(2), m.start()))
        for m in re.finditer(r'((?:\w+\.)*?)(\w+)\s*\.setLayoutParams\(\s*(\w+)\s*\)', text):
            tp = decl_type(m.group(3), m.start())
            if tp and tp.endswith("LayoutParams"):
                lps.append((tp, m.group(2), m.start()))
        for tp, var, pos in lps:
            src = file_at(pos)
            fq = resolve(tp)
            if not fq or var not in var_id or var in var_layout:
                continue
            for vid, vrecv, vpos in var_id[var]:
                for l in cands(vrecv, vid, vpos):
                    for n in nodes(l, vid):
                        parent = n.parent
                        if parent is None:
                            if l in content:
                                pl = "android.widget.FrameLayout$LayoutParams"
                            else:
                                continue
                        elif parent.cls is None:
                            continue
                        else:
                            pl = lp_class(supers, parent.cls)
                        if not is_sub(supers, pl, fq):
                            fault("b", "%s.xml:%d" % (l, n.line), "%s: %s sets/casts %s, its parent %s makes %s" % (
                                vid, src, tp, parent.cls.split(".")[-1] if parent is not None else "(content)", pl.split(".")[-1]))

        # f: arrays read at an index
        for m in re.finditer(r'getStringArray\(\s*R\.array\.(\w+)\s*\)\s*\[\s*(\d+)\s*\]', text):
            arr, idx = m.group(1), int(m.group(2))
            n = array_size(arr)
            if n is not None and n <= idx:
                fault("f", "array %s" % arr, "%s reads item %d, it holds %d" % (src, idx, n))

    # d, e: every element of the layouts that built code inflates, and those they include or stub
    todo, seen = sorted(used), set()
    while todo:
        l = todo.pop()
        if l in seen or tree(l) is None:
            continue
        seen.add(l)
        text = open(os.path.join(RES, "layout", l + ".xml"), encoding="utf-8").read()
        todo += re.findall(r'layout="@layout/(\w+)"', text)
        for n in walk(tree(l)):
            if n.layout != l:
                continue
            if n.tag in ("merge", "fragment", "requestFocus", "tag", "blink"):
                continue
            if n.cls is None or n.cls not in supers:
                fault("d", "%s.xml:%d" % (l, n.line), "<%s> is no class on the class path" % n.tag)
            elif not is_sub(supers, n.cls, "android.view.View"):
                fault("d", "%s.xml:%d" % (l, n.line), "<%s> is not a View" % n.tag)
            elif is_sub(supers, n.cls, "android.widget.EditText") and "android:text" in n.attrs:
                fault("e", "%s.xml:%d" % (l, n.line), "EditText %s has text \"%s\"" % (n.id, n.attrs["android:text"]))
        # an id that a class not inflating l names may be looked up in l through a view handed to that class
        elsewhere = {vid for vid, who in namers.items() if who - inflaters[l]}
        faults.extend(room_faults(l, tree(l), supers, named[l] | elsewhere | xml_ids(), tapped[l], l in rows, aar_ids))
    if MEND:
        return sorted(set(faults))
    for f in sorted(set(faults)):
        print("%s  %s  %s" % f[:3])
    print("checkres: %d faults in %d layouts that built code inflates" % (len(set(faults)), len(seen)), file=sys.stderr)


def body_end(text, i):
    """Where the brace block that opens at text[i] closes."""
    depth = 0
    while i < len(text):
        depth += {"{": 1, "}": -1}.get(text[i], 0)
        if depth == 0:
            break
        i += 1
    return i


def default_measure(supers, cls):
    """Whether a view of class cls keeps View's onMeasure (wrap_content then takes all the room it is offered)."""
    for c in chain(supers, cls):
        if c == "android.view.View":
            return True
        if c in MEASURES:
            return False
    return False


_xml_ids = None


def xml_ids():
    """Ids that the resources themselves name (layout_below="@id/x", ...), besides the views' own android:id."""
    global _xml_ids
    if _xml_ids is None:
        _xml_ids = set()
        for root, _, fs in os.walk(RES):
            for f in fs:
                if f.endswith(".xml"):
                    t = re.sub(r'android:id="@\+?id/\w+"', "", open(os.path.join(root, f), encoding="utf-8").read())
                    _xml_ids |= set(re.findall(r'@\+?id/(\w+)', t))
    return _xml_ids


def room_faults(l, root, supers, named, tapped, row, aar_ids):
    """Faults g-j of one layout; each carries what --mend does about it."""
    out = []
    for n in walk(root):
        if n.layout != l or n.cls is None or n.cls not in supers:
            continue
        where = "%s.xml:%d" % (l, n.line)
        p, height = n.parent, n.attrs.get("android:layout_height")
        if (p is not None and p.cls and is_sub(supers, p.cls, "android.widget.LinearLayout")
                and p.attrs.get("android:orientation") == "vertical" and len(p.children) > 1
                and not n.attrs.get("android:layout_weight")):
            drawer = is_sub(supers, n.cls, "androidx.drawerlayout.widget.DrawerLayout")
            listed = re.search(r'(RecyclerView|ListView|GridView|ViewPager|WebView|ScrollView|RefreshLayout|Layout)$', n.cls)
            if drawer and height == "match_parent":
                out.append(("g", where, "%s: a DrawerLayout fills the rest of its column" % n.id,
                            ("height", "1dp") if not n.children else ("weight", None)))
            elif height in ("wrap_content", "match_parent") and not n.children and default_measure(supers, n.cls):
                out.append(("g", where, "%s: %s keeps View's measure and takes the rest of its column" % (
                    n.id, n.cls.split(".")[-1]), ("height", "1dp" if re.search(r'line|divider|split', n.id or "", re.I) else
                                                  ("24dp" if n.id not in tapped else "48dp"))))
            elif height == "match_parent" and n is not p.children[-1]:
                out.append(("g", where, "%s: match_parent before other views of its column" % n.id,
                            ("weight", None) if listed else ("height", "wrap_content")))
        if (n.id in tapped and n.id in named and not n.children and is_sub(supers, n.cls, "android.view.ViewGroup")
                and "wrap_content" in (height, n.attrs.get("android:layout_width")) and "android:minHeight" not in n.attrs):
            out.append(("h", where, "%s: an empty %s that the code listens on for taps is 0 px" % (n.id, n.cls.split(".")[-1]),
                        ("label", None)))
        if n is root and row and height == "match_parent":
            out.append(("i", where, "a row's root fills its list", ("height", "wrap_content")))
        if n.id and not n.children and n.id not in named and n.id not in aar_ids:
            out.append(("j", where, "%s: no code using %s names it" % (n.id, l), ("drop", None)))
    return out


def label(vid):
    """A word for a tap target: a neutral Chinese placeholder (the app's language), not its id in English."""
    return "查看"


def mend(faults):
    """Applies the mends that faults g-j carry to the layout files, from the bottom of each file up."""
    by_file = defaultdict(list)
    for kind, where, _, (what, value) in faults:
        if ":" in where:
            name, line = where.rsplit(":", 1)
            by_file[name].append((int(line), what, value))
    for name, edits in by_file.items():
        path = os.path.join(RES, "layout", name)
        text = open(path, encoding="utf-8").read()
        starts = [0] + [m.end() for m in re.finditer(r'\n', text)]
        for line, what, value in sorted(set(edits), reverse=True):
            at = text.index("<", starts[line - 1])
            end = text.index(">", at)
            tag = text[at:end + 1]
            if what == "drop":
                if tag.endswith("/>"):
                    head = text.rfind("\n", 0, at)
                    text = text[:head] + text[end + 1:]
                continue
            if what == "height":
                tag = re.sub(r'android:layout_height="[^"]*"', 'android:layout_height="%s"' % value, tag)
                if value == "48dp" and "android:background" not in tag:  # a tap target that draws nothing: a plain shape
                    tag = re.sub(r'\s*/?>$', lambda m: '\n%s    android:background="#9E9E9E"%s' % (
                        re.match(r'[ \t]*', text[starts[line - 1]:]).group(0), m.group(0).strip() and " " + m.group(0).strip()), tag)
            elif what == "weight":
                tag = re.sub(r'android:layout_height="[^"]*"', 'android:layout_height="0dp"\n    android:layout_weight="1"', tag)
            elif what == "label" and tag.endswith("/>"):
                vid = re.search(r'android:id="@\+?id/(\w+)"', tag)
                pad = re.match(r'[ \t]*', text[starts[line - 1]:]).group(0)
                el = re.match(r'<([\w.$]+)', tag).group(1)
                tag = (tag[:-2].rstrip() + '\n%s    android:minHeight="48dp">\n%s    <TextView\n%s        android:layout_width="wrap_content"\n'
                       '%s        android:layout_height="wrap_content"\n%s        android:text="%s" />\n%s</%s>') % (
                    pad, pad, pad, pad, pad, label(vid.group(1) if vid else ""), pad, el)
            text = text[:at] + tag + text[end + 1:]
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


_arrays = None


def array_size(name):
    global _arrays
    if _arrays is None:
        _arrays = {}
        d = os.path.join(RES, "values")
        for f in os.listdir(d):
            if f.endswith(".xml"):
                for m in re.finditer(r'<(string-array|integer-array|array) name="(\w+)"[^>]*>(.*?)</\1>', open(os.path.join(d, f), encoding="utf-8").read(), re.S):
                    _arrays[m.group(2)] = len(re.findall(r'<item\b', m.group(3)))
    return _arrays.get(name)


MEND = "--mend" in sys.argv
if MEND:
    sys.argv.remove("--mend")

if __name__ == "__main__":
    if MEND:
        mend([f for f in main() if f[0] in "ghij"])
        MEND = False
        main()
    else:
        main()
