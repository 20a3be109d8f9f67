#!/usr/bin/env python3
"""Writes what Kotlin Android Extensions generated: for each layout, the package
kotlinx.android.synthetic.main.<layout> with one property per view id (receivers Activity,
support Fragment, Dialog) and kotlinx.android.synthetic.main.<layout>.view (receiver View)."""
import os
import sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
VIEW_PACKAGE = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                "TextureView": "android.view", "WebView": "android.webkit"}


def view_type(element):
    tag = element.tag
    if tag == "view":
        tag = element.get("class")
    if tag in ("include", "fragment", "merge", "requestFocus"):
        return "android.view.View"
    if "." in tag:
        return tag
    return VIEW_PACKAGE.get(tag, "android.widget") + "." + tag


def main(layout_dir, out_dir):
    if not os.path.isdir(layout_dir):
        return
    for name in sorted(os.listdir(layout_dir)):
        if not name.endswith(".xml"):
            continue
        layout = name[:-4]
        ids = {}
        for element in ET.parse(os.path.join(layout_dir, name)).iter():
            value = element.get(ANDROID + "id", "")
            if value.startswith("@+id/") or value.startswith("@id/"):
                ids.setdefault(value.split("/", 1)[1], view_type(element))
        package = "kotlinx.android.synthetic.main." + layout
        folder = os.path.join(out_dir, *package.split("."))
        os.makedirs(os.path.join(folder, "view"), exist_ok=True)
        lines = ["package " + package, "", "import com.dravotec.huixue.R", ""]
        view_lines = ["package " + package + ".view", "", "import com.dravotec.huixue.R", ""]
        for view_id, kind in ids.items():
            find = "findViewById<%s>(R.id.%s)!!" % (kind, view_id)
            lines.append("val android.app.Activity.%s: %s get() = %s" % (view_id, kind, find))
            lines.append("val android.app.Dialog.%s: %s get() = %s" % (view_id, kind, find))
            lines.append("val android.support.v4.app.Fragment.%s: %s get() = view!!.%s" % (view_id, kind, find))
            view_lines.append("val android.view.View.%s: %s get() = %s" % (view_id, kind, find))
        with open(os.path.join(folder, "Synthetic.kt"), "w") as out:
            out.write("\n".join(lines) + "\n")
        with open(os.path.join(folder, "view", "Synthetic.kt"), "w") as out:
            out.write("\n".join(view_lines) + "\n")


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
