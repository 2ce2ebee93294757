#!/usr/bin/env python3
"""Writes the resources that the Java code names and src/main/res doesn't hold yet.

Run from the project's top folder after build/prepare.sh has unpacked the AARs (their resources are not written
again). It only adds: a resource that already stands in src/main/res is left as it is, so hand-made layouts,
strings and art win. What it writes:
  - values/gen_*.xml: strings (plain text from the name), colours, dimens, styles, arrays, bools, integers,
    attrs and styleables, ids;
  - layout/<name>.xml for each layout the code inflates: a vertical LinearLayout holding the views that the
    inflating classes look up, of the types they cast to (y inside x where the code calls x.findViewById(y), a
    view inside the class whose LayoutParams the code casts or sets on it, lists given the remaining room);
  - drawable/ and mipmap/ placeholders: one small solid PNG each (a selector with two colours for state names);
  - anim/ fades;
  - values/public.xml: each numeric resource id that the code uses, pinned to its value.
"""
import hashlib
import os
import re
import struct
import sys
import zlib
from collections import defaultdict

SRC = "src/main/java"
RES = "src/main/res"
AAR = "target/aar/unpacked"

TYPE_BYTES = {}  # filled from the numbers the code uses


def java_files():
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(".java"):
                yield os.path.join(root, f)


def read(p):
    with open(p, encoding="utf-8", errors="replace") as f:
        return f.read()


def existing(res_dir):
    """type -> set of names held in a res folder."""
    have = defaultdict(set)
    if not os.path.isdir(res_dir):
        return have
    for d in os.listdir(res_dir):
        full = os.path.join(res_dir, d)
        if not os.path.isdir(full):
            continue
        t = d.split("-")[0]
        if t == "values":
            for f in os.listdir(full):
                if not f.endswith(".xml") or f == "public.xml":
                    continue
                text = read(os.path.join(full, f))
                for m in re.finditer(r'<(string-array|integer-array|string|color|dimen|style|bool|integer|array|attr|declare-styleable|item|plurals)(?=[\s>/])([^>]*)>', text):
                    tag, attrs = m.group(1), m.group(2)
                    nm = re.search(r'\bname="([^"]+)"', attrs)
                    if not nm:
                        continue
                    name = nm.group(1).replace(".", "_")
                    if tag == "item":
                        ty = re.search(r'\btype="([^"]+)"', attrs)
                        if not ty:
                            continue
                        tag = ty.group(1)
                    tag = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(tag, tag)
                    have[tag].add(name)
                for m in re.finditer(r'android:id="@\+id/(\w+)"', text):
                    have["id"].add(m.group(1))
        else:
            for f in os.listdir(full):
                have[t].add(f.split(".")[0])
                if f.endswith(".xml"):
                    for m in re.finditer(r'@\+id/(\w+)', read(os.path.join(full, f))):
                        have["id"].add(m.group(1))
    return have


def aar_resources():
    have = defaultdict(set)
    attrs = set()
    if os.path.isdir(AAR):
        for lib in os.listdir(AAR):
            r = os.path.join(AAR, lib, "res")
            for t, names in existing(r).items():
                have[t] |= names
            have_attr = have.get("attr", set())
            attrs |= have_attr
            vals = os.path.join(r, "values", "values.xml")
            if os.path.exists(vals):
                for m in re.finditer(r'<attr name="(\w+)"', read(vals)):
                    attrs.add(m.group(1))
    return have, attrs


def words(name):
    name = re.sub(r'([a-z])([A-Z])', r'\1 \2', name)
    w = [x for x in re.split(r'[_\s]+', name) if x]
    return " ".join(w).capitalize() if w else name


LABELS = (("getcode", "获取验证码"), ("submit", "提交"), ("cancel", "取消"), ("confirm", "确定"), ("ok", "确定"), ("yes", "确定"),
          ("no", "取消"), ("close", "关闭"), ("share", "分享"), ("pay", "支付"), ("login", "登录"), ("retry", "重试"),
          ("next", "下一步"), ("back", "返回"), ("search", "搜索"), ("delete", "删除"), ("copy", "复制"), ("reset", "重置"),
          ("buy", "购买"), ("select", "选择"), ("more", "更多"), ("done", "完成"), ("finish", "完成"), ("know", "我知道了"),
          ("code", "验证码"), ("mobile", "手机号"), ("phone", "手机号"), ("password", "密码"))


def label(name):  # a word for a view the code may leave as laid out (a tap target's action), else empty: the code fills it
    w = [x.lower() for x in re.split(r'[_\s]+', re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name)) if x]
    joined = "".join(w)
    for key, zh in LABELS:
        if w and (key == w[-1] or (len(key) > 4 and key in joined)):
            return zh
    return ""


def colour_for(name, dark=False):
    m = re.search(r'([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?![0-9a-fA-F])', name)
    if m and re.search(r'\d', m.group(1)):
        return "#" + m.group(1).upper()
    lower = name.lower()
    for key, val in (("transparent", "#00000000"), ("white", "#FFFFFF"), ("black", "#000000"),
                     ("red", "#E53935"), ("green", "#43A047"), ("blue", "#1E88E5"), ("yellow", "#FDD835"),
                     ("orange", "#FB8C00"), ("pink", "#EC407A"), ("gray", "#9E9E9E"), ("grey", "#9E9E9E"),
                     ("line", "#E0E0E0"), ("divider", "#E0E0E0"), ("bg", "#F5F5F5"), ("background", "#F5F5F5"),
                     ("text", "#333333"), ("main", "#C8A063"), ("theme", "#C8A063"), ("gold", "#C8A063")):
        if key in lower:
            return val
    h = hashlib.md5(name.encode()).digest()
    if dark:
        return "#%02X%02X%02X" % (h[0] % 128, h[1] % 128, h[2] % 128)
    return "#%02X%02X%02X" % (64 + h[0] % 160, 64 + h[1] % 160, 64 + h[2] % 160)


def png(path, rgb, size=24):
    raw = b"".join(b"\0" + bytes(rgb) * size for _ in range(size))

    def chunk(t, d):
        c = struct.pack(">I", len(d)) + t + d
        return c + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)) \
        + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")
    with open(path, "wb") as f:
        f.write(data)


def rgb_of(hexcol):
    h = hexcol.lstrip("#")[-6:]
    return (int(h[0:2], 16), int(h[2:4], 16), int(h[4:6], 16))


REF = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)')
NUM = re.compile(r'\b(21[0-9]{8})\b')

SIMPLE_VIEWS = {"View", "ViewGroup", "TextView", "ImageView", "Button", "EditText", "LinearLayout", "FrameLayout",
                "RelativeLayout", "ListView", "GridView", "ScrollView", "HorizontalScrollView", "CheckBox",
                "RadioButton", "RadioGroup", "ProgressBar", "SeekBar", "WebView", "ImageButton", "ViewFlipper",
                "ViewStub", "Switch", "ToggleButton", "RatingBar", "TableLayout", "Space", "VideoView",
                "SurfaceView", "TextureView", "ExpandableListView", "AbsListView", "AdapterView", "CompoundButton",
                "CheckedTextView", "ViewAnimator", "TextSwitcher", "ImageSwitcher", "ViewSwitcher", "GridLayout",
                "AutoCompleteTextView", "Chronometer", "NumberPicker", "TimePicker", "DatePicker", "CalendarView",
                "Spinner", "TabHost", "TabWidget", "AbsoluteLayout", "ViewPager", "RecyclerView", "Toolbar"}
GROUPS = {"View", "ViewGroup", "LinearLayout", "FrameLayout", "RelativeLayout", "ScrollView", "HorizontalScrollView",
          "TableLayout", "TableRow", "RadioGroup", "GridLayout", "ViewFlipper", "ViewAnimator", "NestedScrollView",
          "CoordinatorLayout", "ConstraintLayout", "AppBarLayout", "CardView", "MaterialCardView", "Toolbar",
          "CollapsingToolbarLayout", "DrawerLayout", "FlexboxLayout", "SwipeRefreshLayout"}
NOT_CONCRETE = {"View", "ViewGroup", "AbsListView", "AdapterView", "CompoundButton", "ViewAnimator"}
FQ_DEFAULTS = {"ViewPager": "androidx.viewpager.widget.ViewPager",
               "RecyclerView": "androidx.recyclerview.widget.RecyclerView",
               "WebView": "android.webkit.WebView", "Toolbar": "androidx.appcompat.widget.Toolbar"}


def main():
    files = sorted(java_files())
    texts = {p: read(p) for p in files}
    aar_have, aar_attrs = aar_resources()
    own = existing(RES)

    refs = defaultdict(set)
    for p, t in texts.items():
        for m in REF.finditer(t):
            prefix, ty, name = m.groups()
            if prefix.startswith("android."):
                continue
            refs[ty].add(name)
    # resources that the manifest and the hand-made resources name
    xmls = ["src/main/AndroidManifest.xml"] + [os.path.join(r, f) for r, _, fs in os.walk(RES) for f in fs
                                               if f.endswith(".xml") and not os.path.basename(f).startswith("gen_")]
    for x in xmls:
        for m in re.finditer(r'@(string|color|dimen|drawable|mipmap|style|layout|anim)/([\w.]+)', read(x)):
            refs[m.group(1)].add(m.group(2))

    # ---- numeric ids: type from the call, name from the project's own R$ files where one gives it
    qiyu_names = {}
    for p, t in texts.items():
        if re.search(r'/R\$\w+\.java$', p) or p.endswith("/R.java"):
            ty = re.search(r'R\$(\w+)\.java$', p)
            for m in re.finditer(r'int (\w+) = (0x[0-9a-f]+|\d+);', t):
                v = int(m.group(2), 0)
                qiyu_names[v] = m.group(1)
    call_types = [(r'(getString|getText|setText|showToast|getStringArray)\(\s*(?:[^()]*,\s*)?$', None),
                  (r'findViewById\(\s*$', "id"), (r'(setContentView|inflate)\(\s*(?:[^()]*,\s*)?$', "layout"),
                  (r'getColor\(\s*(?:[^()]*,\s*)?$', "color"), (r'getDimension\w*\(\s*$', "dimen"),
                  (r'overridePendingTransition\(\s*(?:[^()]*,\s*)?$', "anim"), (r'TextAppearanceSpan\([^()]*,\s*$', "style")]
    numbers = {}
    for p, t in texts.items():
        if re.search(r'/R(\$\w+)?\.java$', p):
            continue
        for m in NUM.finditer(t):
            if not 0x7f010000 <= int(m.group(1)) < 0x80000000:
                continue
            numbers[int(m.group(1))] = (p, t[max(0, m.start() - 120):m.start()])
    bytes_types = defaultdict(lambda: defaultdict(int))
    for v, (p, before) in numbers.items():
        b = (v >> 16) & 0xff
        line = before.split("\n")[-1]
        if re.search(r'getString\(\s*$|getString\([^()]*,\s*$|getText\(\s*$', line):
            bytes_types[b]["string"] += 1
        elif re.search(r'findViewById\(\s*$', line):
            bytes_types[b]["id"] += 1
        elif re.search(r'(setContentView|inflate)\(\s*$|inflate\(\s*$', line):
            bytes_types[b]["layout"] += 1
        elif re.search(r'getColor\([^()]*$', line):
            bytes_types[b]["color"] += 1
        elif re.search(r'getDimension\w*\(\s*$', line):
            bytes_types[b]["dimen"] += 1
        elif re.search(r'overridePendingTransition\(', line):
            bytes_types[b]["anim"] += 1
        elif re.search(r'TextAppearanceSpan\(', line):
            bytes_types[b]["style"] += 1
    known = {0x01: "attr", 0x02: "drawable", 0x03: "mipmap", 0x05: "anim", 0x09: "string", 0x0a: "dimen", 0x0b: "style",
             0x0e: "color", 0x0f: "array", 0x10: "id"}
    known.update({0x04: "layout"})  # the type bytes of this build (the project's R$ files give the others)
    pinned = {}
    for v in sorted(numbers):
        b = (v >> 16) & 0xff
        ty = known.get(b)
        if not ty:
            print("genres: %d (0x%x) in %s is of another build's type byte: not pinned" % (v, v, numbers[v][0]), file=sys.stderr)
            continue
        name = qiyu_names.get(v) or "%s_%x" % (ty, v & 0xffff)
        pinned[v] = (ty, name)
        refs[ty].add(name)
    num_name = {v: n for v, (t, n) in pinned.items()}

    def have(ty, name):
        return name in own.get(ty, ()) or name in aar_have.get(ty, ())

    os.makedirs(os.path.join(RES, "values"), exist_ok=True)

    # ---- layouts and the views they hold
    units = defaultdict(list)  # X and X$... in one folder are one unit
    for p in files:
        base = os.path.basename(p)[:-5].split("$")[0].split(".")[0]
        units[(os.path.dirname(p), base)].append(p)
    injector_layouts = defaultdict(set)
    for p, t in texts.items():
        for m in re.finditer(r'register\(\s*R\.layout\.(\w+)\s*,\s*new\s+(\w+)', t):
            injector_layouts[m.group(2)].add(m.group(1))
        # a holder class built on an inflated view: new H(v) after v = ...inflate(R.layout.x), or new H(...inflate(R.layout.x))
        for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(\s*(?:[\w.]+,\s*)?R\.layout\.(\w+)', t):
            rest = t[m.end():m.end() + 600].split("inflate(")[0]
            for h in re.findall(r'new\s+(?:\w+\.)*(\w+)\s*\((?:[^;]*?,\s*)?%s\b' % m.group(1), rest):
                injector_layouts[h].add(m.group(2))
        for m in re.finditer(r'new\s+(?:\w+\.)*(\w+)\s*\([^;]*?inflate\([^;]*?R\.layout\.(\w+)', t):
            injector_layouts[m.group(1)].add(m.group(2))
    src_supers = {}  # simple class name -> simple name of the class it extends, from the sources
    for t in texts.values():
        for m in re.finditer(r'\bclass\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)', t):
            src_supers.setdefault(m.group(1), m.group(2).split(".")[-1])

    def narrower(tp, prev):
        """Whether class tp extends class prev (a cast elsewhere to a subclass wins)."""
        short, want = tp.split(".")[-1].split("$")[-1], prev.split(".")[-1].split("$")[-1]
        for _ in range(12):
            short = src_supers.get(short) or {"Button": "TextView", "EditText": "TextView", "ImageButton": "ImageView",
                                              "CheckBox": "CompoundButton", "CompoundButton": "Button",
                                              "RadioButton": "CompoundButton"}.get(short)
            if short is None:
                return False
            if short == want:
                return True
        return False
    layout_views = defaultdict(dict)  # layout -> id -> type
    inside = {}  # (layout, id) -> id of the view it is looked up in
    lp_types = {}  # (layout, id) -> the class whose LayoutParams the code casts or sets on the view
    placed = set()
    tapped, rows = set(), set()
    for (d, base), ps in units.items():
        text = "\n".join(texts[p] for p in ps)
        text = NUM.sub(lambda m: ("R.%s.%s" % pinned[int(m.group(1))]) if int(m.group(1)) in pinned else m.group(0), text)
        imports = dict((m.group(2), m.group(1) + m.group(2)) for m in re.finditer(r'import\s+([\w.]+\.)(\w+)\s*;', text))
        pkg = re.search(r'package\s+([\w.]+)\s*;', text)
        pkg = pkg.group(1) if pkg else ""
        layouts = [n for n in re.findall(r'R\.layout\.(\w+)', text)]
        layouts += sorted(injector_layouts.get(base, ()))
        for n in layouts:
            layout_views.setdefault(n, {})
        if not layouts:
            continue
        content = re.findall(r'(?<![\w)]\.)(?<!\w)setContentView\(\s*R\.layout\.(\w+)', text)  # not a dialog's
        var_layout = defaultdict(list)  # var -> (where, layout) of each inflate it gets: a lookup uses the one before it
        for m in re.finditer(r'(\w+)\s*=\s*[^;=]*?inflate\(\s*(?:[\w.]+,\s*)?R\.layout\.(\w+)', text):
            var_layout[m.group(1)].append((m.start(), m.group(2)))
        # a dialog's own layout: dialog.setContentView(R.layout.x), or d = ...customView(R.layout.x) (d.getCustomView())
        for m in re.finditer(r'(\w+)\.setContentView\(\s*R\.layout\.(\w+)|(\w+)\s*=\s*[^;=]*?\.customView\(\s*R\.layout\.(\w+)', text):
            var_layout[m.group(1) or m.group(3)].append((m.start(), m.group(2) or m.group(4)))
        var_id = defaultdict(set)  # var -> ids of the views looked up into it
        for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:[\w.()]+?\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', text):
            var_id[m.group(1)].add(m.group(2))
        decl = {}
        for m in re.finditer(r'\b([A-Z][\w.]*(?:<[^<>;()]*>)?)\s+(\w+)\s*(?=[;=,)])', text):
            decl.setdefault(m.group(2), re.sub(r'<.*', '', m.group(1)))
        for m in re.finditer(r'\b([A-Z][\w.]*)\s+((?:\w+\s*,\s*)+\w+)\s*;', text):  # Type a, b, c;
            for v in m.group(2).split(","):
                decl.setdefault(v.strip(), m.group(1))

        def resolve(tp):
            tp = tp.strip()
            if "." in tp and tp[0].islower():
                return tp
            simple = tp.split(".")[-1] if tp[0].isupper() else tp
            outer = tp.split(".")[0]
            if outer in imports:
                return imports[outer] + tp[len(outer):].replace(".", "$") if "." in tp else imports[tp]
            if simple in SIMPLE_VIEWS:
                return FQ_DEFAULTS.get(simple, simple)
            if os.path.exists(os.path.join(d, tp + ".java")):
                return pkg + "." + tp
            return None
        for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?)?(?:([\w.()]+?)\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', text):
            cast1, var, cast2, recv, vid = m.groups()
            if recv and re.search(r'getDelegate\(\)|getWindow\(\)', recv) and vid in aar_have.get("id", ()):
                continue  # a view of a library's own layout (a dialog's design_bottom_sheet)
            tp = cast1 or cast2 or (decl.get(var) if var else None)
            fq = resolve(tp) if tp else None
            if fq and fq.split(".")[-1] in NOT_CONCRETE:
                fq = "View" if fq.split(".")[-1] == "View" else "FrameLayout"
            if fq and re.search(r'(Behavior|Dialog|Helper|Listener|Adapter|Manager|Callback)$', fq):
                fq = None  # not a View class
            fq = fq or "View"
            recv_root = recv.split(".")[0] if recv else None
            if recv_root and recv_root in var_layout and recv_root not in var_id:
                before = [l for at, l in var_layout[recv_root] if at < m.start()]
                targets = [(before or [l for _, l in var_layout[recv_root]])[-1]]
            elif recv_root and recv_root in var_id and "." not in recv:
                # x.findViewById(R.id.y), x a view looked up before: y goes inside x, in x's layouts
                targets = []
                for l in layouts:
                    for x in var_id[recv_root]:
                        if x in layout_views[l] and x != vid:
                            targets.append(l)
                            inside[(l, vid)] = x
                targets = sorted(set(targets)) or [l for l in layouts if l not in content] or layouts
            elif (not recv or recv in ("this", "mActivity", "activity", "getActivity()")) and content:
                targets = content
            else:
                targets = [l for l in layouts if l not in content] or layouts
            for l in targets:
                prev = layout_views[l].get(vid)
                if prev is None or prev == "View" or narrower(fq, prev):
                    layout_views[l][vid] = fq
            placed.add(vid)
        # views the code listens on for taps (they get a size and a word), and the layouts it inflates as list rows
        for m in re.finditer(r'(\w+)\.setOn(?:Click|Touch)Listener\(', text):
            tapped.update(var_id.get(m.group(1), ()))
        for a, b in re.findall(r'R\.id\.(\w+)\s*\)\s*\)?\s*\.setOn(?:Click|Touch)Listener\(|\.clicked\(\s*R\.id\.(\w+)', text):
            tapped.add(a or b)
        for m in re.finditer(r'\b(?:onCreateViewHolder|getView|getChildView|getGroupView)\s*\([^)]*\)\s*\{', text):
            rows.update(re.findall(r'R\.layout\.(\w+)', text[m.end():m.end() + 1500].split("\n    }")[0]))
        rows.update(re.findall(r'register\(\s*R\.layout\.(\w+)', text))
        # views whose LayoutParams the code casts or sets: their parent is of the class those belong to
        lps = [(m.group(1), m.group(2)) for m in re.finditer(r'\(\s*([\w.]+)\.LayoutParams\s*\)\s*(?:\w+\.)*?(\w+)\s*\.getLayoutParams\(\)', text)]
        lps += [(m.group(2), m.group(1)) for m in re.finditer(r'(\w+)\s*\.setLayoutParams\(\s*new\s+([\w.]+)\.LayoutParams\s*\(', text)]
        for owner, var in lps:
            fq_owner = resolve(owner)
            if not fq_owner or not re.search(r'Layout$', fq_owner) or fq_owner.split(".")[-1] == "LinearLayout":
                continue
            for vid in var_id.get(var, ()):
                for l in layouts:
                    if vid in layout_views[l] and (l, vid) not in inside:
                        lp_types[(l, vid)] = fq_owner
        # ids bound through an injector (SlimAdapter) or used without a lookup
        for m in re.finditer(r'\.(text|image|textColor|checked|visible|invisible|gone|clicked|background|with|visibility|longClicked|typeface|textSize|alpha|enable|selected|pressed|tag|imageUrl)\(\s*R\.id\.(\w+)', text):
            meth, vid = m.groups()
            if vid in placed:
                continue
            tp = {"text": "TextView", "textColor": "TextView", "textSize": "TextView", "typeface": "TextView",
                  "image": "ImageView", "imageUrl": "ImageView", "checked": "CheckBox"}.get(meth, "View")
            for l in layouts:
                if l not in content:
                    if layout_views[l].get(vid) in (None, "View"):
                        layout_views[l][vid] = tp
            placed.add(vid)

    def is_group(tp):
        """Whether a view of class tp can hold others (a plain View becomes a LinearLayout)."""
        short = tp.split(".")[-1].split("$")[-1]
        for _ in range(12):
            if short in GROUPS:
                return True
            if short not in src_supers:
                return False
            short = src_supers[short]
        return False

    layout_dir = os.path.join(RES, "layout")
    os.makedirs(layout_dir, exist_ok=True)
    for name in sorted(refs["layout"] | set(layout_views)):
        if have("layout", name):
            continue
        views = layout_views.get(name, {})
        kids = defaultdict(list)  # parent id (None: the root) -> ids inside it
        for vid in sorted(views):
            par = inside.get((name, vid))
            seen, p = {vid}, par
            while p is not None and p not in seen:
                seen.add(p)
                p = inside.get((name, p))
            if par is not None and (p is not None or par not in views or not is_group(views[par])):
                par = None
            kids[par].append(vid)

        def element(vid, indent, vertical):
            tp = views[vid]
            pad = " " * indent
            extra = ""
            short = tp.split(".")[-1].split("$")[-1]
            if "EditText" in short:
                extra = '\n%s    android:hint="%s"' % (pad, ("请输入" + label(vid)) if label(vid) else "")
            elif short in ("TextView", "Button", "CheckBox", "RadioButton") or "TextView" in short:
                extra = '\n%s    android:text="%s"' % (pad, label(vid))
            if short == "ViewStub":
                extra = '\n%s    android:layout="@layout/gen_empty"' % pad
            if kids.get(vid) and tp == "View":
                tp = short = "LinearLayout"
            if kids.get(vid) and re.search(r'LinearLayout$', short):
                extra += '\n%s    android:orientation="vertical"' % pad
            wrap = lp_types.get((name, vid))
            list_like = re.search(r'(RecyclerView|ListView|GridView|ViewPager|WebView|ScrollView|RefreshLayout)$', short)
            height = "0dp" if list_like and vertical and not wrap else ("match_parent" if list_like else "wrap_content")
            # a view that keeps View's measure would take the whole column: a line 1dp, a tap target 48dp, others 24dp
            if not kids.get(vid) and (tp == "View" or short == "DrawerLayout" or src_supers.get(short) == "View"):
                height = "1dp" if re.search(r'line|divider|split', vid, re.I) or short == "DrawerLayout" else (
                    "48dp" if vid in tapped else "24dp")
                if vid in tapped:
                    extra += '\n%s    android:background="#9E9E9E"' % pad
            worded = (not kids.get(vid) and vid in tapped and is_group(tp) and tp != "View"
                     and not list_like and not short.endswith("ScrollView"))
            if worded:  # an empty container the code listens on: a word inside, so a user sees and can tap it
                extra += '\n%s    android:minHeight="48dp"' % pad
            if height == "0dp":
                extra = '\n%s    android:layout_weight="1"' % pad + extra
            if "$" in tp:
                head = '%s<view class="%s"' % (pad, tp)
                tag = "view"
            else:
                head = '%s<%s' % (pad, tp)
                tag = tp
            attrs = '%s\n%s    android:id="@+id/%s"\n%s    android:layout_width="match_parent"\n%s    android:layout_height="%s"%s' % (
                head, pad, vid, pad, pad, height, extra)
            inner = [element(k, indent + 4, re.search(r'LinearLayout$', short) is not None) for k in kids.get(vid, [])]
            if len(inner) > 1 and short.endswith("ScrollView"):  # a ScrollView holds one child
                inner = ['%s    <LinearLayout\n%s        android:layout_width="match_parent"\n%s        android:layout_height="wrap_content"\n'
                         '%s        android:orientation="vertical">\n%s\n%s    </LinearLayout>' % (
                             pad, pad, pad, pad, "\n".join("    " + x for x in "\n".join(inner).split("\n")), pad)]
            if worded:
                inner = ['%s    <TextView\n%s        android:layout_width="wrap_content"\n%s        android:layout_height="wrap_content"\n'
                         '%s        android:text="%s" />' % (pad, pad, pad, pad, label(vid) or "点击")]
            out = attrs + (">\n" + "\n".join(inner) + "\n%s</%s>" % (pad, tag) if inner else " />")
            if wrap:
                wheight = '0dp"\n%s    android:layout_weight="1' % pad if list_like and vertical else "wrap_content"
                out = '%s<%s\n%s    android:layout_width="match_parent"\n%s    android:layout_height="%s">\n%s\n%s</%s>' % (
                    pad, wrap, pad, pad, wheight, "\n".join("    " + x for x in out.split("\n")), pad, wrap)
            return out
        body = [element(vid, 4, True) for vid in kids[None]]
        with open(os.path.join(layout_dir, name + ".xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                    '    android:layout_width="match_parent"\n    android:layout_height="%s"\n    android:orientation="vertical">\n'
                    % ("wrap_content" if name in rows else "match_parent"))  # a row wraps its content
            f.write("\n".join(body) + ("\n" if body else ""))
            f.write("</LinearLayout>\n")
        own["layout"].add(name)
        for vid in views:
            own["id"].add(vid)
    if not have("layout", "gen_empty"):
        with open(os.path.join(layout_dir, "gen_empty.xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                    '    android:layout_width="match_parent"\n    android:layout_height="wrap_content" />\n')

    # ---- values
    def esc(s):
        return s.replace("&", "and").replace("<", "").replace(">", "").replace("'", "\\'").replace('"', '\\"')

    def write_values(fname, items):
        path = os.path.join(RES, "values", fname)
        old = read(path) if os.path.exists(path) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
        if not items:
            return
        old = old.replace("</resources>", "".join(items) + "</resources>")
        with open(path, "w") as f:
            f.write(old)

    write_values("gen_strings.xml", ['    <string name="%s">%s</string>\n' % (n, esc(words(n)))
                                     for n in sorted(refs["string"]) if not have("string", n)])
    write_values("gen_colors.xml", ['    <color name="%s">%s</color>\n' % (n, colour_for(n))
                                    for n in sorted(refs["color"]) if not have("color", n)])

    def dimen(n):
        m = re.search(r'(\d+(?:_\d+)?)', n)
        v = m.group(1).replace("_", ".") if m else "8"
        return v + ("sp" if "sp" in n.lower().split("_") or n.lower().startswith("sp") else "dp")
    write_values("gen_dimens.xml", ['    <dimen name="%s">%s</dimen>\n' % (n, dimen(n))
                                    for n in sorted(refs["dimen"]) if not have("dimen", n)])
    write_values("gen_bools.xml", ['    <bool name="%s">true</bool>\n' % n for n in sorted(refs["bool"]) if not have("bool", n)])
    write_values("gen_integers.xml", ['    <integer name="%s">0</integer>\n' % n for n in sorted(refs["integer"]) if not have("integer", n)])
    all_text = "\n".join(texts.values())
    arrays = []
    for n in sorted(refs["array"]):
        if have("array", n):
            continue
        # as many items as the code reads: getStringArray(R.array.n)[i] reads item i
        count = max([1] + [int(i) + 1 for i in re.findall(r'get\w*Array\(\s*R\.array\.%s\s*\)\s*\[\s*(\d+)\s*\]' % n, all_text)])
        if re.search(r'getIntArray\(\s*R\.array\.%s\b' % n, all_text):
            arrays.append('    <integer-array name="%s">\n%s    </integer-array>\n' % (n, "        <item>0</item>\n" * count))
        else:
            arrays.append('    <string-array name="%s">\n%s    </string-array>\n' % (n, "".join(
                "        <item>%s</item>\n" % esc(words(n) + ("" if i == 0 else " %d" % (i + 1))) for i in range(count))))
    write_values("gen_arrays.xml", arrays)
    styles = []
    for n in sorted(refs["style"]):
        if have("style", n):
            continue
        low = n.lower()
        if "anim" in low:
            parent = "@android:style/Animation"
        elif "dialog" in low or "dlg" in low or "popup" in low or "sheet" in low:
            parent = "Theme.AppCompat.Light.Dialog"
        elif "theme" in low or "activity" in low or "translucent" in low:
            parent = "Theme.AppCompat.Light.NoActionBar"
        else:
            parent = ""
        styles.append('    <style name="%s"%s />\n' % (n, (' parent="%s"' % parent) if parent else ""))
    write_values("gen_styles.xml", styles)

    # styleables: formats from the getter that reads each one
    styleables = defaultdict(dict)
    for n in sorted(refs["styleable"]):
        if have("styleable", n):
            continue
        if "_" not in n or n.split("_")[0] not in refs["styleable"] and n in refs["styleable"]:
            styleables.setdefault(n, {})
    for n in sorted(refs["styleable"]):
        for s in sorted(refs["styleable"], key=len, reverse=True):
            if n != s and n.startswith(s + "_") and s in refs["styleable"]:
                attr = n[len(s) + 1:]
                m = re.search(r'\.(\w+)\(\s*R\.styleable\.%s\b' % re.escape(n), all_text)
                getter = m.group(1) if m else ""
                fmt = {"getColor": "color", "getColorStateList": "color|reference", "getDimension": "dimension",
                       "getDimensionPixelSize": "dimension", "getDimensionPixelOffset": "dimension",
                       "getBoolean": "boolean", "getInt": "integer|enum", "getInteger": "integer", "getFloat": "float",
                       "getString": "string", "getText": "string", "getResourceId": "reference",
                       "getDrawable": "reference|color", "getLayoutDimension": "dimension",
                       "getFraction": "fraction"}.get(getter, "string|reference|color|dimension|boolean|integer|float")
                if fmt == "integer|enum":
                    fmt = "integer"
                styleables[s][attr] = fmt
                break
    attr_defs = {}
    for s, attrs in styleables.items():
        for a, fmt in attrs.items():
            attr_defs.setdefault(a, fmt)
    items = []
    for n in sorted(refs["attr"]):
        if not have("attr", n) and n not in attr_defs and n not in aar_attrs:
            items.append('    <attr name="%s" format="reference" />\n' % n)
    for s in sorted(styleables):
        if have("styleable", s):
            continue
        items.append('    <declare-styleable name="%s">\n' % s)
        for a, fmt in sorted(styleables[s].items()):
            if a in aar_attrs or a in own.get("attr", ()):
                items.append('        <attr name="%s" />\n' % a)
            else:
                items.append('        <attr name="%s" format="%s" />\n' % (a, fmt))
        items.append('    </declare-styleable>\n')
    write_values("gen_attrs.xml", items)
    ids_path = os.path.join(RES, "values", "gen_ids.xml")
    with open(ids_path, "w") as f:  # written whole each time: layouts' @+id may hold the same names
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "".join(
            '    <item type="id" name="%s" />\n' % n for n in sorted(refs["id"]) if n not in aar_have.get("id", ()))
            + "</resources>\n")

    # ---- art and animations
    for ty in ("drawable", "mipmap"):
        folder = os.path.join(RES, ty if ty == "drawable" else "mipmap-xhdpi")
        os.makedirs(folder, exist_ok=True)
        for n in sorted(refs[ty]):
            if have(ty, n):
                continue
            low = n.lower()
            if ty == "drawable" and ("selector" in low or low.startswith("sel_")):
                on, off = colour_for(n + "_on"), colour_for(n + "_off")
                with open(os.path.join(folder, n + ".xml"), "w") as f:
                    f.write('<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                            '    <item android:state_pressed="true"><shape><solid android:color="%s" /></shape></item>\n'
                            '    <item android:state_checked="true"><shape><solid android:color="%s" /></shape></item>\n'
                            '    <item android:state_selected="true"><shape><solid android:color="%s" /></shape></item>\n'
                            '    <item><shape><solid android:color="%s" /></shape></item>\n</selector>\n' % (on, on, on, off))
            else:
                png(os.path.join(folder, n + ".png"), rgb_of(colour_for(n)))
    anim_dir = os.path.join(RES, "anim")
    os.makedirs(anim_dir, exist_ok=True)
    for n in sorted(refs["anim"]):
        if have("anim", n):
            continue
        out = "out" in n.lower() or "exit" in n.lower() or "hide" in n.lower() or "dismiss" in n.lower()
        with open(os.path.join(anim_dir, n + ".xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                    '    android:duration="300"\n    android:fromAlpha="%s"\n    android:toAlpha="%s" />\n' % (("1.0", "0.0") if out else ("0.0", "1.0")))

    # ---- public.xml: numeric ids keep their values
    items = ['    <public type="%s" name="%s" id="0x%08x" />\n' % (ty, name, v) for v, (ty, name) in sorted(pinned.items())]
    with open(os.path.join(RES, "values", "public.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "".join(items) + "</resources>\n")


if __name__ == "__main__":
    main()
