#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar, puts their classes where javac and surefire see
# them, and runs Debian's aapt over the app's and the libraries' resources: R classes for the app
# and each library, the resources file, and Robolectric's test config.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
unpacked=$target/aar/unpacked
stamp=$target/aar/stamp
# Clear what was unpacked before when the set of AARs changed.
if [ "$(ls "$target"/aar/main "$target"/aar/test)" != "$(cat "$stamp" 2>/dev/null)" ]; then
    rm -rf "$unpacked" "$target/classes" "$target/aar/test-classes"
fi
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()
for scope in main test; do
    classes=$target/classes
    # Kept out of test-classes, where surefire would look for tests among them.
    [ $scope = test ] && classes=$target/aar/test-classes
    for aar in "$target"/aar/$scope/*.aar; do
        dir=$unpacked/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
            done
            # aapt v1 does not know the aapt2 shorthand <id name="x"/>.
            [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
                -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        fi
        [ $scope = main ] || continue
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        [ -f "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
done
ls "$target"/aar/main "$target"/aar/test > "$stamp"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mivadex.yqfun.gamebox
EOF
# The stand-in game server's key, for every host name that the app calls.
if [ ! -f "$target/stub-server.jks" ]; then
    keytool -genkeypair -noprompt -keystore "$target/stub-server.jks" -storepass stubpass -keypass stubpass \
        -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
        -ext SAN=dns:sdk.gameportal.example,dns:sdk.gamebox.example,dns:sdk.example,dns:sdk.policyhost.example
fi
