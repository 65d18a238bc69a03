#!/usr/bin/env bash
# Build step (called by Maven in generate-sources): unpacks the AARs that Maven copied to
# target/aars/{main,test}, puts their classes on the class paths (target/classes and
# target/test-classes), and compiles src/main/res with the AARs' res folders through aapt v1
# into target/resources.apk and the R classes under target/generated-sources/r.
set -euo pipefail
base=${1:?project dir}
t=$base/target
aar=$t/aar
gen=$t/generated-sources/r
apk=$t/resources.apk
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aar" "$t/classes" "$t/test-classes" "$gen"

unpack() { # $1 = aar file, $2 = class output dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$aar/$name
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 does not know <id name="x"/>
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.classes" ]; then
    unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    touch "$dir/.classes"
  fi
}

res_dirs=()
packages=()
for f in "$t"/aars/main/*.aar; do
  unpack "$f" "$t/classes"
  d=$aar/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
for f in "$t"/aars/test/*.aar; do
  [ -e "$f" ] && unpack "$f" "$t/test-classes"
done

# The R packages the first commit names besides the app's own
packages+=(com.valratix.lib com.minerix.common com.valratix.base com.minerix.northyieletoplus com.bigkoo.pickerview com.lihang com.xujiaji.happybubble)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.minerix.base | paste -sd:)

inputs=("$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$t/aars")
assets=()
if [ -d "$base/src/main/assets" ]; then
  assets=(-A "$base/src/main/assets")
  inputs+=("$base/src/main/assets")
fi
if [ -f "$apk" ] && [ -z "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$gen" -F "$apk.tmp"
mv "$apk.tmp" "$apk"
