#!/bin/bash
# Run by Maven: unpacks the AARs in target/aar into target/classes, links their resources and
# the app's into target/resources.ap_ and compiles the R classes.
set -e
cd target
res=(-S ../src/main/res) pkgs=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] || continue
  # aapt v1 does not read <id name=".."/>.
  find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
  res+=(-S "$dir/res")
  pkgs+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2))
done
mkdir -p gen
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J gen -F resources.ap_
javac -nowarn -d classes $(find gen -name R.java)
