#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and has aapt make every R class and the resource apk.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/../.." && pwd)
aars=$target/aars
# Each AAR unpacks into a folder of its own (two artifacts share a file name).
for aar in $(find "$aars" -name '*.aar'); do
    [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=(com.hw.sourceworld.reading com.hw.sourceworld.cartoon com.hw.sourceworld.common com.hw.sourceworld.lib
          com.hw.sourceworld.mine com.hw.sourceworld.recharge com.hw.sourceworld.share)
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    dest=$target/classes
    case "$dir" in */androidx/test/*) dest=$target/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    [ "$dest" = "$target/test-classes" ] && continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1))
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "$extra"
