#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project root. Maven puts no AAR on a class path, so this
# unpacks the AARs that the dependency plugin copied to target/aar/{main,test}, puts their classes into
# target/classes and target/test-classes, runs Debian's aapt for R (the app's and each library's) and the
# resource apk, and writes the file that tells Robolectric where that apk and the manifest are.
set -euo pipefail
t=$PWD/target

for kind in main test; do
    out=$t/classes
    [ "$kind" = test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in "$t/aar/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir=${aar%.aar}
        mkdir -p "$dir"
        unzip -oq "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -oq "$jar" -x META-INF/MANIFEST.MF -d "$out"
        done
    done
done

res=()
packages=()
for dir in "$t"/aar/main/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.jalravio.melon
EOF
