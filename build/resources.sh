#!/bin/sh
# Runs at generate-sources: $1 is target/, $2 the packages that get a copy of the app's R.
# Unpacks each AAR that Maven copied to target/aar, puts its classes.jar (and libs/*.jar) into
# target/classes, runs Debian's aapt over the app's res and every AAR's res, and writes the
# kotlinx.android.synthetic accessors for the layouts.
set -e
target=$1
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        python3 -m zipfile -e "$aar" "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && python3 -m zipfile -e "$jar" "$target/classes"
        done
    fi
done
rm -rf "$target/classes/META-INF"
mkdir -p "$target/generated-sources/r"
res=""
packages="$2"
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    # each AAR's own R (android.support.v7.appcompat.R, ...) is written from the merged resources
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_" --extra-packages "$packages"
python3 build/synthetic.py src/main/res/layout "$target/generated-sources/synthetic"
