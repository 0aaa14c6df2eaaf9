#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), cleans their res/ for Debian's aapt 1,
# and links the app's res with them into target/resources.apk, writing R.java for the app and
# for every library package that has resources.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/build-src
res_args=(-S src/main/res)
pkgs=(com.example.baselibrary uni.dcloud.io.uniplugin_module cn.jpush.client.android com.yalantis.ucrop)
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' \) -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.velmenex.asproject.wutonglogics$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" \
  --extra-packages "$extra" -J $T/build-src -F $T/resources.apk
