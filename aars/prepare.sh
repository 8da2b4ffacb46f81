#!/usr/bin/env bash
# Unzips each copied AAR (classes.jar, res/, AndroidManifest.xml), merges their classes into
# aar-classes.jar, and links the app's resources
# with theirs by Debian's aapt against framework-res.apk: R.java for the app's package, the
# packages its sources import R from and every AAR's package; resources.ap_ and the
# test_config.properties that hands them to Robolectric.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$here")
out=$here/target
rm -rf "$out/unzipped" "$out/merged" "$out/gen" "$out/test-config"
mkdir -p "$out/unzipped" "$out/merged" "$out/gen" "$out/test-config/com/android/tools"
res_args=(-S "$top/src/main/res")
packages=com.valvolor.chat:com.valvolor.chat.demo:lib.chat.core
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/unzipped/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/merged"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
done
rm -f "$out"/merged/META-INF/MANIFEST.MF "$out"/merged/META-INF/*.SF "$out"/merged/META-INF/*.RSA
jar cf "$out/aar-classes.jar" -C "$out/merged" .
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
    --extra-packages "$packages" \
    -J "$out/gen" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.application.xeropan
PROPS
