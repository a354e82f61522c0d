#!/bin/bash
# Build step (run by maven-antrun-plugin): unpacks the AARs that copy-dependencies put in
# <build dir>/aar, puts their classes in <build dir>/classes (test-only ones in test-classes),
# and links the app's resources with every AAR's resources through Debian's aapt, giving
# the R classes (app and library packages) and resources.ap_ that Robolectric reads.
set -e
out=$1
cd "$(dirname "$0")"
mkdir -p "$out/aar-x" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
pkgs=()
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar-x/$name
    dest=$out/classes
    case $name in androidx.test.*) dest=$out/test-classes ;; esac
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
    fi
    case $name in androidx.test.*) continue ;; esac
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" --ignore-assets '!.svn:!.git:.*:!CVS:!thumbs.db:!*~:!迷你简菱心.TTF' \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
# aapt refuses asset names outside ASCII (the font the code loads as fonts/迷你简菱心.TTF): add them as they are
[ -d src/main/assets ] && (cd src/main && find assets -name '*[! -~]*' -type f -print0 | xargs -0 -r zip -q "$out/resources.ap_")
